/*
 * Holds one product's values, including several price fields and flags, entirely as Strings behind
 * getters and setters with no logic. Each getter returns what its setter last stored, or null.
 */
package com.solderio.shop.bean;

public class TopicEntity {
    private String is_app;

    public String getIs_app() {
        return is_app;
    }

    public void setIs_app(String is_app) {
        this.is_app = is_app;
    }

    public String getApp_price() {
        return app_price;
    }

    public void setApp_price(String app_price) {
        this.app_price = app_price;
    }

    /**
     * app_price, market_price and vip_price are Strings with no format check, so comparing them or
     * doing arithmetic with them needs parsing and null handling by the caller.
     */
    private String app_price;
    /**
     * is_app_price, is_app, is_flag and oversea are Strings rather than booleans, and the class
     * ties none of them to app_price; callers read their text.
     */
    private String is_app_price;
    private String is_flag;
    private String market_price;
    private String mastermap;
    private String oversea;
    private String product_id;
    private String product_name;
    /**
     * total is a String, so it must be parsed before any arithmetic.
     */
    private String total;

    public String getIs_app_price() {
        return is_app_price;
    }

    public void setIs_app_price(String is_app_price) {
        this.is_app_price = is_app_price;
    }

    public String getIs_flag() {
        return is_flag;
    }

    public void setIs_flag(String is_flag) {
        this.is_flag = is_flag;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getMastermap() {
        return mastermap;
    }

    public void setMastermap(String mastermap) {
        this.mastermap = mastermap;
    }

    public String getOversea() {
        return oversea;
    }

    public void setOversea(String oversea) {
        this.oversea = oversea;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    /**
     * vip_price is declared after its accessors, which Java allows for instance fields.
     */
    private String vip_price;
}
