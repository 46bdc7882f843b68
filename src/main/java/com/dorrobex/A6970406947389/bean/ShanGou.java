/*
 * Holds one product entry with prices, sale counts, stock totals, country details and several
 * flags, each with a setter and a getter that store and return the value unchanged. Every field
 * except sale_per is a String and starts null, while sale_per is a double and starts at 0.0. The
 * class derives nothing: sale_per is not computed from sale_num, total or initial_total, so those
 * values can disagree unless whoever calls the setters keeps them in step.
 */
package com.dorrobex.A6970406947389.bean;

public class ShanGou {

    private String product_id;
    private String act;
    private String product_name;
    private String sale_num;
    private String vip_price;
    private String market_price;
    private String mastermap;
    private String oversea;
    private String is_flag;
    private String country;
    private String country_name;
    private String country_url;
    /**
     * is_act, act and status are Strings returned as set, and no method compares or combines them.
     */
    private String is_act;
    private String discount;
    private String is_app_price;
    private String app_price;
    private String status;
    /**
     * A primitive double, so it can never be null, and an unset value looks the same to a reader
     * as a real 0.0.
     */
    private double sale_per;
    private String browse;
    private String collect_num;
    /**
     * initial_total and total are Strings kept side by side, so comparing them needs parsing to
     * numbers first. For example, "90" against "120" as text puts "90" after "120", because '9'
     * sorts after '1'.
     */
    private String initial_total;
    private String baoshui;
    private String total;
    private String type1_id;

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setMastermap(String mastermap) {
        this.mastermap = mastermap;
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

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setCountry_url(String country_url) {
        this.country_url = country_url;
    }

    public void setIs_act(String is_act) {
        this.is_act = is_act;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * is_app_price and app_price are stored separately, so setting one does not change the other,
     * and the reader decides which price to show.
     */
    public void setIs_app_price(String is_app_price) {
        this.is_app_price = is_app_price;
    }

    public void setApp_price(String app_price) {
        this.app_price = app_price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Takes a primitive double, so a caller passing a null Double gets a NullPointerException from
     * unboxing before this method runs.
     */
    public void setSale_per(double sale_per) {
        this.sale_per = sale_per;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
    }

    public void setCollect_num(String collect_num) {
        this.collect_num = collect_num;
    }

    public void setInitial_total(String initial_total) {
        this.initial_total = initial_total;
    }

    public void setBaoshui(String baoshui) {
        this.baoshui = baoshui;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setType1_id(String type1_id) {
        this.type1_id = type1_id;
    }

    public String getAct() {
        return act;
    }

    public String getApp_price() {
        return app_price;
    }

    public String getBaoshui() {
        return baoshui;
    }

    public String getBrowse() {
        return browse;
    }

    public String getCollect_num() {
        return collect_num;
    }

    public String getCountry() {
        return country;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getCountry_url() {
        return country_url;
    }

    public String getDiscount() {
        return discount;
    }

    public String getInitial_total() {
        return initial_total;
    }

    public String getIs_act() {
        return is_act;
    }

    public String getIs_app_price() {
        return is_app_price;
    }

    public String getIs_flag() {
        return is_flag;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getMastermap() {
        return mastermap;
    }

    public String getOversea() {
        return oversea;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getSale_num() {
        return sale_num;
    }

    /**
     * Returns the stored double with no rounding and no range check.
     */
    public double getSale_per() {
        return sale_per;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }

    public String getType1_id() {
        return type1_id;
    }

    public String getVip_price() {
        return vip_price;
    }
}
