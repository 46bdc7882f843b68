package com.solderio.shop.bean;

/**
 * 搜索标签 reply: code 1 found (its data waits for the label entity).
 */
public class SearchLabel {

    private int code;

    public int getCode() {
        return code;
    }
}
