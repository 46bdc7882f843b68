/*
 * Holds one promotion as a set of text fields, with a getter and a setter for each, and does no
 * parsing, checking or computing of its own. Every value is kept as a String, including amounts,
 * counts, times and the type code, so a caller must parse numbers itself and handle null, which
 * each field holds until it is set. The class is Serializable and all its fields are Strings, so a
 * whole instance can go through Java serialization. The fields have package access, so code in the
 * same package can read or write them without the accessors.
 */
package com.dorrobex.A6970406947389.bean;

import java.io.Serializable;

/**
 * 促销信息
 */
public class SalesPromotion implements Serializable {

    /**
     * promotion_ico   图片，比如满减
     */
    String promotion_ico;

    public String getPromotion_ico() {
        return promotion_ico;
    }

    public void setPromotion_ico(String promotion_ico) {
        this.promotion_ico = promotion_ico;
    }

    /**
     * 限制 ，1  特定商品  2，所有商品
     */
    String astrict;
    /**
     * 折扣金额
     */
    String discount;
    /**
     * 满足的金额【满减】
     */
    String full_price;
    /**
     * 赠送的商品id，逗号分割【满赠】
     */
    String gifts;
    /**
     * 满足数量【满N件，M折】
     */
    String manner_number;
    /**
     * 地区，为空，表示所有地区
     */
    String place;
    /**
     * 折扣价格【N元换购】
     */
    String pro_money;
    /**
     * 商品id，逗号分割，为空，表示全部商品
     */
    String product_ids;
    /**
     * 结束时间
     */
    String promotion_endtime;
    /**
     * 促销信息图
     */
    String promotion_img;
    /**
     * 名称
     */
    String promotion_name;
    /**
     * 底部提示语
     */
    String promotion_remark;
    /**
     * 开始时间
     */
    String promotion_starttime;
    /**
     * 0:默认，不做处理,1：满N件，M折,2:N元换购，3：满赠,4 直降，5，满减
     */
    String promotion_type;
    /**
     * 立减金额
     */
    String reduce_price;
    /**
     * Stored and returned unchanged by its accessors, and no code in this class reads it.
     */
    String reduce_why;

    public String getAstrict() {
        return astrict;
    }

    public void setAstrict(String astrict) {
        this.astrict = astrict;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getFull_price() {
        return full_price;
    }

    public void setFull_price(String full_price) {
        this.full_price = full_price;
    }

    public String getGifts() {
        return gifts;
    }

    public void setGifts(String gifts) {
        this.gifts = gifts;
    }

    public String getManner_number() {
        return manner_number;
    }

    public void setManner_number(String manner_number) {
        this.manner_number = manner_number;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getPro_money() {
        return pro_money;
    }

    public void setPro_money(String pro_money) {
        this.pro_money = pro_money;
    }

    /**
     * Returns the comma-separated list as one string, for example "12,15", and the class does no
     * splitting. Splitting on the comma gives two ids. An empty value must be read as covering
     * every product rather than none, and null means the field was never set.
     */
    public String getProduct_ids() {
        return product_ids;
    }

    public void setProduct_ids(String product_ids) {
        this.product_ids = product_ids;
    }

    public String getPromotion_endtime() {
        return promotion_endtime;
    }

    public void setPromotion_endtime(String promotion_endtime) {
        this.promotion_endtime = promotion_endtime;
    }

    public String getPromotion_img() {
        return promotion_img;
    }

    public void setPromotion_img(String promotion_img) {
        this.promotion_img = promotion_img;
    }

    public String getPromotion_name() {
        return promotion_name;
    }

    public void setPromotion_name(String promotion_name) {
        this.promotion_name = promotion_name;
    }

    public String getPromotion_remark() {
        return promotion_remark;
    }

    public void setPromotion_remark(String promotion_remark) {
        this.promotion_remark = promotion_remark;
    }

    public String getPromotion_starttime() {
        return promotion_starttime;
    }

    public void setPromotion_starttime(String promotion_starttime) {
        this.promotion_starttime = promotion_starttime;
    }

    /**
     * The type code is a String, so it must be compared by content, as in
     * "5".equals(getPromotion_type()), and not as a number. A value outside the documented codes
     * is stored without complaint.
     */
    public String getPromotion_type() {
        return promotion_type;
    }

    public void setPromotion_type(String promotion_type) {
        this.promotion_type = promotion_type;
    }

    public String getReduce_price() {
        return reduce_price;
    }

    public void setReduce_price(String reduce_price) {
        this.reduce_price = reduce_price;
    }

    public String getReduce_why() {
        return reduce_why;
    }

    public void setReduce_why(String reduce_why) {
        this.reduce_why = reduce_why;
    }
}
