/*
 * Holds one shop's values for a product, including several dis_ fields, through plain getters and
 * setters with no logic or checks.
 */
package com.solderio.shop.bean;

public class Shop_son {

    private String shop_id;
    private String product_id;
    private String shop_name;
    private String shop_zid;
    /**
     * is_dis is a String, not a boolean, so callers must compare its text to decide.
     */
    private String is_dis;
    /**
     * dis_time, dis_totime and dis_statr are Strings stored as given, so nothing here checks their
     * format or order.
     */
    private String dis_time;
    private String dis_totime;
    private String dis_statr;
    /**
     * dis_fee and dis_fee_free are boxed Double, so they read null until set. Assigning a getter
     * result to a primitive double unboxes it and throws NullPointerException when the value is
     * null.
     */
    private Double dis_fee;
    private Double dis_fee_free;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_zid() {
        return shop_zid;
    }

    public void setShop_zid(String shop_zid) {
        this.shop_zid = shop_zid;
    }

    public String getIs_dis() {
        return is_dis;
    }

    public void setIs_dis(String is_dis) {
        this.is_dis = is_dis;
    }

    public String getDis_time() {
        return dis_time;
    }

    public void setDis_time(String dis_time) {
        this.dis_time = dis_time;
    }

    public String getDis_totime() {
        return dis_totime;
    }

    public void setDis_totime(String dis_totime) {
        this.dis_totime = dis_totime;
    }

    public String getDis_statr() {
        return dis_statr;
    }

    public void setDis_statr(String dis_statr) {
        this.dis_statr = dis_statr;
    }

    public Double getDis_fee() {
        return dis_fee;
    }

    public void setDis_fee(Double dis_fee) {
        this.dis_fee = dis_fee;
    }

    public Double getDis_fee_free() {
        return dis_fee_free;
    }

    public void setDis_fee_free(Double dis_fee_free) {
        this.dis_fee_free = dis_fee_free;
    }
}
