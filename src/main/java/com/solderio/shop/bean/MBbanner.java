package com.solderio.shop.bean;

/**
 * 母婴广告 reply: code 200 found, msg the server's text (its data waits for the banner entity).
 */
public class MBbanner {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
