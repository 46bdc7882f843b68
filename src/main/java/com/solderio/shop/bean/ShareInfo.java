/*
 * Holds four text values to share (title, description, icon and link) as plain fields with getters
 * and setters; each stays null until set, and none is checked.
 */
package com.solderio.shop.bean;

/**
 * 分享数据传递模型: what a web page gives to share.
 */
public class ShareInfo {

    private String title;
    private String desc;
    private String icon;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
