package com.solderio.shop.bean;

import com.solderio.shop.entity.LabelEntity;
import java.util.List;

/**
 * 搜索标签 reply: code 1 found, data the labels.
 */
public class SearchLabel {

    /**
     * Success here is code 1, not 200 as in the other replies. code reads 0 when absent.
     */
    private int code;
    private List<LabelEntity> data;

    public int getCode() {
        return code;
    }

    public List<LabelEntity> getData() {
        return data;
    }
}
