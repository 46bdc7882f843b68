/*
 * Holds one product's display and pricing data as a Serializable bean: mastermap, name, ids, shop,
 * a count and several prices, each read and written through plain getters and setters with no
 * checks or conversion. Prices, flags and ids are kept as text, so any parsing or arithmetic
 * happens in the caller. Only total and sale_per are numeric. An instance can be built empty and
 * filled field by field, or seeded with four display fields through the second constructor.
 */
package com.dorrobex.A6970406947389.bean;

import java.io.Serializable;

public class OneBean implements Serializable {
    private String mastermap;
    private String product_name;
    private String product_id;
    private String Uid;
    private String Uxpoint;
    private String shop_id;
    /**
     * Primitive, so it reads 0 rather than null until setTotal is called.
     */
    private int total;
    /**
     * Defaults to 0.0. Besides total, it is the only field a caller can compare or sort on without
     * parsing text first.
     */
    private double sale_per;
    private String market_price;
    private String app_price;//app售价
    private String vip_price;//vip售价
    private String is_app_price;//是否有app售价

    public String getApp_price() {
        return app_price;
    }

    public void setApp_price(String app_price) {
        this.app_price = app_price;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getIs_app_price() {
        return is_app_price;
    }

    public void setIs_app_price(String is_app_price) {
        this.is_app_price = is_app_price;
    }

    public OneBean(){

    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * Seeds just the four values that toString prints. The ids, shop_id, the other prices, the
     * flags and total keep their defaults (null or 0) until their setters run.
     */
    public OneBean(String mastermap, String product_name, double sale_per, String market_price) {
        this.mastermap = mastermap;
        this.product_name = product_name;
        this.sale_per = sale_per;
        this.market_price = market_price;
    }

    public String getOversea() {
        return oversea;
    }

    public void setOversea(String oversea) {
        this.oversea = oversea;
    }

    private String oversea;//是否海外购

    public String getIs_flag() {
        return is_flag;
    }

    public void setIs_flag(String is_flag) {
        this.is_flag = is_flag;
    }

    private String is_flag;//是否支持贴息

    @Override
    public String toString() {
        // Prints only mastermap, product_name, sale_per and market_price, so two beans that differ
        // in ids, shop or other prices produce the same text.
        return "OneBean{" +
                "mastermap='" + mastermap + '\'' +
                ", product_name='" + product_name + '\'' +
                ", sale_per=" + sale_per +
                ", market_price='" + market_price + '\'' +
                '}';
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getUid() {
        return Uid;
    }

    /**
     * The parameter differs from the field Uid only by case, so the assignment needs no this
     * qualifier. The same holds in setUxpoint.
     */
    public void setUid(String uid) {
        Uid = uid;
    }

    public String getUxpoint() {
        return Uxpoint;
    }

    public void setUxpoint(String uxpoint) {
        Uxpoint = uxpoint;
    }

    public String getMastermap() {
        return mastermap;
    }

    public void setMastermap(String mastermap) {
        this.mastermap = mastermap;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public double getSale_per() {
        return sale_per;
    }

    public void setSale_per(double sale_per) {
        this.sale_per = sale_per;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }
}
