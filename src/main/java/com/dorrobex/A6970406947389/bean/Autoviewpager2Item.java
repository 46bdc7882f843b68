/*
 * Holds one product entry as text fields plus a list of LikeGues elements, written and read
 * through plain accessors with no checks. Prices, flags and total are Strings, so any arithmetic
 * or numeric comparison needs parsing first, and an unset field is null rather than zero. Caicai
 * carries the same product and price fields, along with shop, ad and sku fields.
 */
package com.dorrobex.A6970406947389.bean;

import java.util.List;

public class Autoviewpager2Item {

    private String product_id;
    private String product_name;
    private String mastermap;
    private String is_flag;
    private String oversea;
    private String is_app_price;
    /**
     * The price fields are independent of each other and of is_app_price: setting one leaves the
     * rest unchanged, and nothing here chooses which one applies.
     */
    private String app_price;
    private String vip_price;
    private String market_price;
    private String total;

    public List<LikeGues> getPt() {
        return pt;
    }

    public void setPt(List<LikeGues> pt) {
        this.pt = pt;
    }

    /**
     * Stored and returned by reference, and null until setPt is called.
     */
    private List<LikeGues> pt;


    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setMastermap(String mastermap) {
        this.mastermap = mastermap;
    }

    public void setIs_flag(String is_flag) {
        this.is_flag = is_flag;
    }

    public void setOversea(String oversea) {
        this.oversea = oversea;
    }

    public void setIs_app_price(String is_app_price) {
        this.is_app_price = is_app_price;
    }

    public void setApp_price(String app_price) {
        this.app_price = app_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getMastermap() {
        return mastermap;
    }

    public String getIs_flag() {
        return is_flag;
    }

    public String getOversea() {
        return oversea;
    }

    public String getIs_app_price() {
        return is_app_price;
    }

    public String getApp_price() {
        return app_price;
    }

    public String getVip_price() {
        return vip_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getTotal() {
        return total;
    }
}
