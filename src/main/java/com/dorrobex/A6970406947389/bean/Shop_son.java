/*
 * Holds a shop entry for a product, with the shop's ids and name and its postage settings, each
 * behind a setter and a getter that store and return the value unchanged. is_dis, dis_fee and
 * dis_fee_free sit side by side as Strings and are never combined here. Any postage result must be
 * worked out by the code that reads them, such as charging dis_fee when is_dis is "2" and the
 * order stays under dis_fee_free.
 */
package com.dorrobex.A6970406947389.bean;

/**
 * 商品详情里的商品列表
 */
public class Shop_son {

    /**
     * 商品id
     */
    String product_id;
    /**
     * 商铺id
     */
    String shop_id;
    /**
     * 商铺名字
     */
    String shop_name;
    /**
     *  商家自带id
     */
    String shop_zid;
    /**
     * 是否包邮，1，不包邮，2满金额包邮，3免邮
     */
    String is_dis;
    /**
     * These three values are stored and returned as given, with no parsing or comparison of them
     * in this class.
     */
    String dis_time;
    String dis_totime;
    String dis_statr;
    /**
     * 邮费
     */
    String dis_fee;
    /**
     * 满多少包邮
     */
    String dis_fee_free;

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

    public String getDis_fee() {
        return dis_fee;
    }

    public void setDis_fee(String dis_fee) {
        this.dis_fee = dis_fee;
    }

    public String getDis_fee_free() {
        return dis_fee_free;
    }

    public void setDis_fee_free(String dis_fee_free) {
        this.dis_fee_free = dis_fee_free;
    }
}
