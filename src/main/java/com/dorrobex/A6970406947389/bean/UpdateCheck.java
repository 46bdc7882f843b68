/*
 * Holds the version-check answer as plain fields. version, url and model are strings taken exactly
 * as received.
 */
package com.dorrobex.A6970406947389.bean;

/** 版本检查 (user/versions): code 1 with the newest version, its download url and file name (model). */
public class UpdateCheck {
    /**
     * code is an int that defaults to 0, so a bean that was never filled never reads as 1.
     */
    private int code;
    private String version;
    private String url;
    private String model;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
