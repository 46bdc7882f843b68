/*
 * Holds one sales promotion's data as plain String values behind getter and setter pairs, with no
 * logic, validation or cross-field checks. Each setter stores its argument as given and each
 * getter returns the stored reference, so a field reads null until it is set. Because the class is
 * Serializable and every field is a String, instances can be written with Java serialization
 * without any extra handling of nested types.
 */
package com.solderio.shop.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes it, and streams written before such a change fail to deserialize
 * with InvalidClassException.
 */
public class SalesPromotion implements Serializable {
    /**
     * Fields have no access modifier, so any class in com.solderio.shop.bean can read or write them
     * directly without going through the setters.
     */
    String promotion_ico;

    public String getPromotion_ico() {
        return promotion_ico;
    }

    public void setPromotion_ico(String promotion_ico) {
        this.promotion_ico = promotion_ico;
    }

    /**
     * Fields such as discount, full_price, pro_money and manner_number are kept as Strings with no
     * format check. A caller doing arithmetic must parse them and handle null or non-numeric text
     * itself.
     */
    String astrict;
    String discount;
    String full_price;
    String gifts;
    String manner_number;
    String place;
    String pro_money;
    String product_ids;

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

    /**
     * These fields are declared after the accessors that use them, which Java allows for instance
     * fields. promotion_starttime and promotion_endtime are Strings too, so nothing here checks
     * their format or their order.
     */
    String promotion_endtime;
    String promotion_img;
    String promotion_name;
    String promotion_remark;
    String promotion_starttime;
    String promotion_type;
    String reduce_price;
    String reduce_why;
}
