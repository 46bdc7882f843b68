/*
 * Carries one hot product of a shop as ten String fields with plain getters and setters. Nothing
 * is parsed, checked or derived, and each value stays null until it is set.
 */
package com.solderio.shop.bean;

/**
 * 热门商品 of a shop.
 */
public class ShopHotServiceBean {
    private String shop_id;
    /**
     * The prices app_price, vip_price and market_price are Strings, so any arithmetic or
     * comparison needs the caller to parse them first.
     */
    private String app_price;
    /**
     * Stored apart from app_price; nothing in this class reads it to decide which price applies.
     */
    private String is_app_price;
    private String mastermap;
    private String product_id;
    private String product_name;
    /**
     * A String like the prices, not a counter, so it is not incremented here.
     */
    private String sale_num;
    private String vip_price;
    private String market_price;
    private String product_ad;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getApp_price() {
        return app_price;
    }

    public void setApp_price(String app_price) {
        this.app_price = app_price;
    }

    public String getIs_app_price() {
        return is_app_price;
    }

    public void setIs_app_price(String is_app_price) {
        this.is_app_price = is_app_price;
    }

    public String getMastermap() {
        return mastermap;
    }

    public void setMastermap(String mastermap) {
        this.mastermap = mastermap;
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

    public String getSale_num() {
        return sale_num;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getProduct_ad() {
        return product_ad;
    }

    public void setProduct_ad(String product_ad) {
        this.product_ad = product_ad;
    }
}
