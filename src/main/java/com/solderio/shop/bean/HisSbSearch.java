package com.solderio.shop.bean;

/**
 * 搜索历史 of the nearby services' search: one searched text, kept in the database.
 */
public class HisSbSearch {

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
