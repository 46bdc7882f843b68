/*
 * Mutable holder for one coupon's values, each a String that starts as null; setters and getters
 * only store and return the field, with no parsing or checking.
 */
package com.solderio.shop.model;

public class Coupon {
    private String id;
    private String coupon_title;
    private String is_type;
    private String man;
    /**
     * add_time and end_time are stored as given; nothing here compares them or checks that one
     * comes before the other.
     */
    private String add_time;
    private String end_time;
    /**
     * Amount-like values such as price and man are text, so callers must convert them before
     * arithmetic and decide what to do with null or non-numeric input.
     */
    private String price;
    private String shop_id;
    private String gettype;

    public void setId(String id) {
        this.id = id;
    }

    public void setCoupon_title(String coupon_title) {
        this.coupon_title = coupon_title;
    }

    public void setIs_type(String is_type) {
        this.is_type = is_type;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setGettype(String gettype) {
        this.gettype = gettype;
    }

    public String getId() {

        return id;
    }

    public String getCoupon_title() {
        return coupon_title;
    }

    public String getIs_type() {
        return is_type;
    }

    public String getMan() {
        return man;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getPrice() {
        return price;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getGettype() {
        return gettype;
    }
}
