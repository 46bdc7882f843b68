/*
 * Mutable holder for one promotion's settings, with a setter and a getter per field and no logic
 * between them; every field is a String and stays null until set.
 */
package com.solderio.shop.model;

public class CuXiao {
    private String promotion_id;
    /**
     * promotion_type is free text, so code that picks behaviour by type must compare with equals
     * rather than ==, and must handle an unknown or null value.
     */
    private String promotion_type;
    private String promotion_name;
    private String place;
    /**
     * discount, pro_money, full_price and reduce_price hold numbers as text, so any calculation
     * must parse them first and cope with null or malformed values.
     */
    private String discount;
    private String pro_money;
    private String reduce_why;
    /**
     * full_price and reduce_price are set independently; nothing here ensures reduce_price is
     * below full_price, or that both are present together.
     */
    private String full_price;
    private String reduce_price;
    private String manner_number;
    /**
     * astrict, manner_number and vip are stored verbatim, and this class enforces nothing based on
     * them.
     */
    private String astrict;
    private String vip;

    public void setPromotion_id(String promotion_id) {
        this.promotion_id = promotion_id;
    }

    public void setPromotion_type(String promotion_type) {
        this.promotion_type = promotion_type;
    }

    public void setPromotion_name(String promotion_name) {
        this.promotion_name = promotion_name;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setPro_money(String pro_money) {
        this.pro_money = pro_money;
    }

    public void setReduce_why(String reduce_why) {
        this.reduce_why = reduce_why;
    }

    public void setFull_price(String full_price) {
        this.full_price = full_price;
    }

    public void setReduce_price(String reduce_price) {
        this.reduce_price = reduce_price;
    }

    public void setManner_number(String manner_number) {
        this.manner_number = manner_number;
    }

    public void setAstrict(String astrict) {
        this.astrict = astrict;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPromotion_id() {
        return promotion_id;
    }

    public String getPromotion_type() {
        return promotion_type;
    }

    public String getPromotion_name() {
        return promotion_name;
    }

    public String getPlace() {
        return place;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPro_money() {
        return pro_money;
    }

    public String getReduce_why() {
        return reduce_why;
    }

    public String getFull_price() {
        return full_price;
    }

    public String getReduce_price() {
        return reduce_price;
    }

    public String getManner_number() {
        return manner_number;
    }

    public String getAstrict() {
        return astrict;
    }

    public String getVip() {
        return vip;
    }
}
