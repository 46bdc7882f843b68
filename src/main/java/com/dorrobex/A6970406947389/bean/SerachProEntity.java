/*
 * Holds one product row from a search as a flat set of fields, with the SKU's name, id and stock
 * stored directly on the row rather than in a nested list. Each field has a setter and a getter
 * that store and return the value unchanged, and every field is null until set. Most fields are
 * Strings, but app_price, country_name and country_url are typed Object, so they accept any value
 * and a caller has to test the actual type before using it.
 */
package com.dorrobex.A6970406947389.bean;

public class SerachProEntity {
    private String product_id;
    private String shop_id;
    private String mastermap;
    private String vip_price;
    private String market_price;
    private String product_name;
    private String product_ad;
    private String discount;
    private String type1_id;
    private String is_app_price;
    /**
     * Typed Object, not String, so getApp_price may return a String, a number or null, depending
     * on what was set. A direct cast to String throws ClassCastException when the field holds
     * something else.
     */
    private Object app_price;
    private String sale_num;
    private String oversea;
    private String is_flag;
    private String country;
    /**
     * country_name and country_url are typed Object like app_price, so they need the same type
     * check before use.
     */
    private Object country_name;
    private Object country_url;
    private String sku_name;
    private String inventory;
    private String sku_id;

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setMastermap(String mastermap) {
        this.mastermap = mastermap;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_ad(String product_ad) {
        this.product_ad = product_ad;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setType1_id(String type1_id) {
        this.type1_id = type1_id;
    }

    /**
     * The flag and the app price are separate fields, and nothing here makes the price depend on
     * the flag, so a reader must check both.
     */
    public void setIs_app_price(String is_app_price) {
        this.is_app_price = is_app_price;
    }

    public void setApp_price(Object app_price) {
        this.app_price = app_price;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public void setOversea(String oversea) {
        this.oversea = oversea;
    }

    public void setIs_flag(String is_flag) {
        this.is_flag = is_flag;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountry_name(Object country_name) {
        this.country_name = country_name;
    }

    public void setCountry_url(Object country_url) {
        this.country_url = country_url;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    /**
     * Stock arrives as a String, for example "0", so the caller must parse it to decide
     * availability. A null or non-numeric value gets no handling here.
     */
    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getMastermap() {
        return mastermap;
    }

    public String getVip_price() {
        return vip_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_ad() {
        return product_ad;
    }

    public String getDiscount() {
        return discount;
    }

    public String getType1_id() {
        return type1_id;
    }

    public String getIs_app_price() {
        return is_app_price;
    }

    public Object getApp_price() {
        return app_price;
    }

    public String getSale_num() {
        return sale_num;
    }

    public String getOversea() {
        return oversea;
    }

    public String getIs_flag() {
        return is_flag;
    }

    public String getCountry() {
        return country;
    }

    public Object getCountry_name() {
        return country_name;
    }

    public Object getCountry_url() {
        return country_url;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getInventory() {
        return inventory;
    }

    public String getSku_id() {
        return sku_id;
    }
}
