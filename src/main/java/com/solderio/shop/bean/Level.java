package com.solderio.shop.bean;

/**
 * 等级特权: a privilege (content, icon img, detail page url); pid "0" for a top-level one.
 */
public class Level {

    /**
     * pid "0" marks a top-level privilege; being text, compare it with equals("0").
     */
    private String pid;
    private String content;
    private String img;
    /**
     * The detail page of the privilege, opened on a tap.
     */
    private String url;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
