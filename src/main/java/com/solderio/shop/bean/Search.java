package com.solderio.shop.bean;

/**
 * 搜索分类 reply: code 200 found, msg the server's text (its data waits for the search entities).
 */
public class Search {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
