/*
 * Describes one promotion as twenty-one String fields with matching getters and setters; every
 * value, including ids, prices, counts, status and times, is stored as text exactly as set. No
 * accessor parses, checks or converts anything, and all fields are null until set, so callers must
 * handle null and do their own numeric or date conversion. ChangePromoData embeds one instance
 * through its promo field.
 */
package com.solderio.shop.entity;

public class ChangePromoEntity {
    private String promotion_id;
    private String gifts;
    private String vip;
    /**
     * product_ids is one String, not a list; any splitting into separate ids is left to the
     * caller.
     */
    private String product_ids;
    private String astrict;
    /**
     * The start, end and create times are text. Comparing them as strings only orders correctly if
     * every value shares one fixed-width format, which nothing here enforces.
     */
    private String promotion_starttime;
    private String createtime;
    private String promotion_name;
    private String shop_id;
    /**
     * reduce_price, full_price, pro_money and discount are numbers held as text, so arithmetic
     * needs a parse first, and a null or non-numeric value must be handled by the caller.
     */
    private String reduce_price;
    private String full_price;
    private String reduce_why;
    private String promotion_remark;
    private String manner_number;
    /**
     * promotion_status, promotion_type and manner are free text, with no fixed set of allowed
     * values in this class.
     */
    private String promotion_status;
    private String pro_money;
    private String discount;
    private String place;
    private String promotion_type;
    private String promotion_endtime;
    private String manner;

    public String getPromotion_id() {
        return promotion_id;
    }

    public void setPromotion_id(String promotion_id) {
        this.promotion_id = promotion_id;
    }

    public String getGifts() {
        return gifts;
    }

    public void setGifts(String gifts) {
        this.gifts = gifts;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getProduct_ids() {
        return product_ids;
    }

    public void setProduct_ids(String product_ids) {
        this.product_ids = product_ids;
    }

    public String getAstrict() {
        return astrict;
    }

    public void setAstrict(String astrict) {
        this.astrict = astrict;
    }

    public String getReduce_price() {
        return reduce_price;
    }

    public void setReduce_price(String reduce_price) {
        this.reduce_price = reduce_price;
    }

    public String getFull_price() {
        return full_price;
    }

    public void setFull_price(String full_price) {
        this.full_price = full_price;
    }

    public String getReduce_why() {
        return reduce_why;
    }

    public void setReduce_why(String reduce_why) {
        this.reduce_why = reduce_why;
    }

    public String getPromotion_remark() {
        return promotion_remark;
    }

    public void setPromotion_remark(String promotion_remark) {
        this.promotion_remark = promotion_remark;
    }

    public String getManner_number() {
        return manner_number;
    }

    public void setManner_number(String manner_number) {
        this.manner_number = manner_number;
    }

    public String getPromotion_status() {
        return promotion_status;
    }

    public void setPromotion_status(String promotion_status) {
        this.promotion_status = promotion_status;
    }

    public String getPro_money() {
        return pro_money;
    }

    public void setPro_money(String pro_money) {
        this.pro_money = pro_money;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getPromotion_type() {
        return promotion_type;
    }

    public void setPromotion_type(String promotion_type) {
        this.promotion_type = promotion_type;
    }

    public String getPromotion_endtime() {
        return promotion_endtime;
    }

    public void setPromotion_endtime(String promotion_endtime) {
        this.promotion_endtime = promotion_endtime;
    }

    public String getManner() {
        return manner;
    }

    public void setManner(String manner) {
        this.manner = manner;
    }

    /**
     * The accessors for promotion_starttime, createtime, promotion_name and shop_id sit after the
     * others rather than in field order; this order has no effect on behaviour.
     */
    public String getPromotion_starttime() {
        return promotion_starttime;
    }

    public void setPromotion_starttime(String promotion_starttime) {
        this.promotion_starttime = promotion_starttime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPromotion_name() {
        return promotion_name;
    }

    public void setPromotion_name(String promotion_name) {
        this.promotion_name = promotion_name;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
}
