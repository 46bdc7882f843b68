package com.solderio.shop.bean;

/**
 * 筛选条件 reply: code 1 found (its data waits for the mother-and-baby shop screen's entities).
 */
public class FilterBean {

    private int code;

    public int getCode() {
        return code;
    }
}
