/*
 * Holds a compact product record of ten String fields and one int, each behind a getter and setter
 * that only assign or return the value. Many of its field names also appear in DetailDataEntity.
 */
package com.solderio.shop.entity;

/**
 * 类说明:推荐商品Item实体*/
public class FragmentRcommendItemEntity  {

    private String product_id;
    private String product_name;
    /** 折扣*/
    private String discount;
    /**
     * is_app_price and is_app are Strings, not booleans, so any value including null is accepted.
     */
    private String is_app_price;
    /**
     * app_price, vip_price and market_price are text, so callers must parse them before doing
     * price arithmetic.
     */
    private String app_price;
    private String vip_price;
    private String market_price;
    private String mastermap;
    private String shop_id;
    /**
     * total is an int defaulting to 0, unlike the String total in DetailDataEntity, so copying
     * between them needs a conversion.
     */
    private int total;
    private String is_app;

    public String getIs_app() {
        return is_app;
    }

    public void setIs_app(String is_app) {
        this.is_app = is_app;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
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

    public String getIs_app_price() {
        return is_app_price;
    }

    public void setIs_app_price(String is_app_price) {
        this.is_app_price = is_app_price;
    }

    public String getApp_price() {
        return app_price;
    }

    public void setApp_price(String app_price) {
        this.app_price = app_price;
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

    public String getMastermap() {
        return mastermap;
    }

    public void setMastermap(String mastermap) {
        this.mastermap = mastermap;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * getDiscount returns the stored text unchanged; no formatting or range check is applied.
     */
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
