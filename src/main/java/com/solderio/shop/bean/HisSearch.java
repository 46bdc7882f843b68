package com.solderio.shop.bean;

/**
 * 搜索历史: one keyword searched, stored in the xUtils database (newest has the highest id).
 */
public class HisSearch {

    /**
     * The newest search has the highest id, so sorting by id descending lists recent searches
     * first.
     */
    private int id;
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
