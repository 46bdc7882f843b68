/*
 * Data holder for one product entry with its prices, name, mastermap and shop name, exposed
 * through plain getters and setters that do no validation.
 */
package com.solderio.shop.entity;

public class TuijianEntity {
    private	String market_price;
    private	String product_id;
    private	String vip_price;
    private	String product_name;
    private	String mastermap;
    /**
     * promotion_price is an int while market_price and vip_price are strings, so comparing them
     * means parsing the strings first; an unset promotion_price reads as 0, the same as a real
     * zero.
     */
    private	int promotion_price;
    private	String shop_name;

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setMastermap(String mastermap) {
        this.mastermap = mastermap;
    }

    /**
     * Accepts any int, including negatives, because nothing bounds the value.
     */
    public void setPromotion_price(int promotion_price) {
        this.promotion_price = promotion_price;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getVip_price() {
        return vip_price;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getMastermap() {
        return mastermap;
    }

    public int getPromotion_price() {
        return promotion_price;
    }

    public String getShop_name() {
        return shop_name;
    }
}
