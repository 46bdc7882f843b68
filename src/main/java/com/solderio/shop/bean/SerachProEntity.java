/*
 * Holds one product entry as field values, plus a list of LikeGues under pt, all exposed through
 * plain getters and setters with no logic. Most fields are Strings and a few are typed Object.
 * Nothing is parsed or checked on the way in or out, so each getter returns exactly what the
 * matching setter last stored, or null.
 */
package com.solderio.shop.bean;

import java.util.List;

public class SerachProEntity {
    private String is_app;

    public String getIs_app() {
        return is_app;
    }

    public void setIs_app(String is_app) {
        this.is_app = is_app;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to it or removes from it
     * changes this bean's contents.
     */
    public List<LikeGues> getPt() {
        return pt;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getPt. Passing null leaves pt null.
     */
    public void setPt(List<LikeGues> pt) {
        this.pt = pt;
    }

    private List<LikeGues> pt;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * total is a String rather than a number, so callers must parse it and handle null themselves.
     */
    private String total;
    private String product_id;
    private String shop_id;
    private String mastermap;
    /**
     * vip_price, market_price and fields like sale_num and inventory are Strings with no format
     * check.
     */
    private String vip_price;
    private String market_price;
    private String product_name;
    private String product_ad;
    private String discount;
    private String type1_id;
    /**
     * is_app_price sits beside app_price, but the code ties the two in no way; setting one neither
     * changes nor checks the other.
     */
    private String is_app_price;
    /**
     * app_price, country_name and country_url are typed Object, so a getter result must be checked
     * with instanceof before casting. A wrong cast fails with ClassCastException at the caller.
     */
    private Object app_price;
    private String sale_num;
    private String oversea;
    private String is_flag;
    private String country;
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
