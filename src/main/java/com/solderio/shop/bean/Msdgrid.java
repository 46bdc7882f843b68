/*
 * Holds one product listing as a mutable bean. Each accessor reads or writes its field directly,
 * with no checks, conversion or defaults. Most values are plain strings, so prices, counts and
 * flags come in and go out as text that callers must parse themselves. A few fields are typed
 * Object and hand back whatever was stored. The pt list of LikeGues entries is both a public field
 * and reachable through getPt and setPt, so it can be replaced either way.
 */
package com.solderio.shop.bean;

import java.util.List;

/**
 * Does not implement Serializable, so passing an instance to Java object serialization throws
 * NotSerializableException.
 */
public class Msdgrid {


    /**
     * Identifiers, prices and stock figures below are strings. Nothing checks that they hold
     * numbers, so a value such as "12.50", an empty string or null is stored unchanged.
     */
    private String product_id;
    private String market_price;
    private String type1_id;
    private String product_name;
    private String initial_total;
    private String total;
    private String mastermap;
    private String vip_price;
    private String discount;
    private String is_app_price;
    /**
     * Typed Object rather than String. It keeps whatever the setter received, whether a string, a
     * number or null, and the getter returns it uncast.
     */
    private Object app_price;
    private String is_act;
    private String act;
    private String status;
    private  Object browse;
    private  String sale_num;
    private Object collect_num;

    private String oversea;
    private Object baoshui;
    private String country;
    private String is_flag;
    /**
     * The only primitive field. When never set it reads as 0.0, not null, so a zero from
     * getSale_per looks the same as a missing value.
     */
    private double sale_per;
    private Object shoplist;
    private Object country_name;
    private Object country_url;
    private String is_app;

    public String getIs_app() {
        return is_app;
    }

    public void setIs_app(String is_app) {
        this.is_app = is_app;
    }

    /**
     * Returns the stored reference itself, so edits made through the returned list show up in this
     * bean.
     */
    public List<LikeGues> getPt() {
        return pt;
    }

    public void setPt(List<LikeGues> pt) {
        this.pt = pt;
    }

    /**
     * Public as well as wrapped by getPt and setPt. Since the setter only assigns, writing the
     * field directly leaves the same state as calling setPt.
     */
    public List<LikeGues>  pt;
    public String getIs_act() {
        return is_act;
    }

    public void setIs_act(String is_act) {
        this.is_act = is_act;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setType1_id(String type1_id) {
        this.type1_id = type1_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setInitial_total(String initial_total) {
        this.initial_total = initial_total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setMastermap(String mastermap) {
        this.mastermap = mastermap;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setIs_app_price(String is_app_price) {
        this.is_app_price = is_app_price;
    }

    public void setApp_price(Object app_price) {
        this.app_price = app_price;
    }

    public void setBrowse(Object browse) {
        this.browse = browse;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public void setCollect_num(Object collect_num) {
        this.collect_num = collect_num;
    }

    public void setOversea(String oversea) {
        this.oversea = oversea;
    }

    public void setBaoshui(Object baoshui) {
        this.baoshui = baoshui;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIs_flag(String is_flag) {
        this.is_flag = is_flag;
    }

    /**
     * Takes a primitive double, so passing a null Double throws NullPointerException during
     * unboxing, before anything is assigned.
     */
    public void setSale_per(double sale_per) {
        this.sale_per = sale_per;
    }

    public void setShoplist(Object shoplist) {
        this.shoplist = shoplist;
    }

    public void setCountry_name(Object country_name) {
        this.country_name = country_name;
    }

    public void setCountry_url(Object country_url) {
        this.country_url = country_url;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getType1_id() {
        return type1_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getInitial_total() {
        return initial_total;
    }

    public String getTotal() {
        return total;
    }

    public String getMastermap() {
        return mastermap;
    }

    public String getVip_price() {
        return vip_price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getIs_app_price() {
        return is_app_price;
    }

    public Object getApp_price() {
        return app_price;
    }

    public Object getBrowse() {
        return browse;
    }

    public String getSale_num() {
        return sale_num;
    }

    public Object getCollect_num() {
        return collect_num;
    }

    public String getOversea() {
        return oversea;
    }

    public Object getBaoshui() {
        return baoshui;
    }

    public String getCountry() {
        return country;
    }

    public String getIs_flag() {
        return is_flag;
    }

    public double getSale_per() {
        return sale_per;
    }

    public Object getShoplist() {
        return shoplist;
    }

    public Object getCountry_name() {
        return country_name;
    }

    public Object getCountry_url() {
        return country_url;
    }
}
