package com.solderio.shop.bean;

import com.solderio.shop.entity.ShaRecordEntity;
import java.util.List;

/**
 * 中奖记录 reply: code 0 found, 3 or 4 none, data the records.
 */
public class ShakeRecord {

    /**
     * code defaults to 0, which already means found, so a reply without code reads as found. Check
     * data for null as well.
     */
    private int code;
    private List<ShaRecordEntity> data;

    public int getCode() {
        return code;
    }

    public List<ShaRecordEntity> getData() {
        return data;
    }
}
