package com.solderio.shop.bean;

import com.solderio.shop.entity.MBbannerEntity;
import java.util.List;

/**
 * 母婴广告 reply: code 200 found, msg the server's text, data the banners.
 */
public class MBbanner {

    /**
     * data holds the banners when code is 200; msg carries the server's text.
     */
    private int code;
    private String msg;
    private List<MBbannerEntity> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<MBbannerEntity> getData() {
        return data;
    }
}
