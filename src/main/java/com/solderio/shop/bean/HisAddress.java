package com.solderio.shop.bean;

/**
 * 地点历史 of the place search: one place picked, kept in the database.
 */
public class HisAddress {

    /**
     * id has no accessors here; content is the only value callers set or read.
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
