/*
 * Holds one mutable record that mixes shop fields, coupon fields such as coupon_id, man and price,
 * and product fields such as Product_id, state and color. Each of its eighteen string fields has a
 * getter and a setter that pass values through unchanged, and nothing links the three groups, so a
 * caller may fill any subset.
 */
package com.solderio.shop.entity;

public class ZhuantiQuan {
    /**
     * Shop_zid and Product_id begin with a capital letter, unlike the other fields, while their
     * accessors are getShop_zid and getProduct_id; a tool that maps by field name sees the
     * capitalised names, and one that maps by accessor sees shop_zid and product_id.
     */
    private String Shop_zid;
    private String shop_id;
    private String coupon_id;
    private String man;
    /**
     * price and man are kept as strings, so a caller doing money arithmetic must parse them.
     */
    private String price;
    private String shop_logo;
    private String shop_name;
    private String is_type;
    private String mark;
    private String is_app;
    private String store;
    private String desc;

    private String Product_id;
    private String state;
    private String state_name;
    private String product_type;
    private String product_mark;
    private String color;

    public String getIs_app() {
        return is_app;
    }

    public void setIs_app(String is_app) {
        this.is_app = is_app;
    }

    public String getShop_zid() {
        return Shop_zid;
    }

    public void setShop_zid(String shop_zid) {
        // No this. prefix is needed because the parameter shop_zid differs in case from the field
        // Shop_zid; renaming either one to match would make this line assign the parameter to
        // itself.
        Shop_zid = shop_zid;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getProduct_id() {
        return Product_id;
    }

    public void setProduct_id(String product_id) {
        // Same case difference as in setShop_zid: the parameter product_id and the field
        // Product_id differ only in the first letter.
        Product_id = product_id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getProduct_mark() {
        return product_mark;
    }

    public void setProduct_mark(String product_mark) {
        this.product_mark = product_mark;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setIs_type(String is_type) {
        this.is_type = is_type;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getIs_type() {
        return is_type;
    }

    public String getMan() {
        return man;
    }

    public String getPrice() {
        return price;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getMark() {
        return mark;
    }
}
