/*
 * Holds one entry of a nearby-shop list as a plain mutable bean: each getter returns its field as
 * stored and each setter overwrites it, with no validation, defaults or conversion. Every field
 * starts as null until its setter runs, so readers must handle null for any value. Unlike the
 * other classes in this package it does not extend BaseModel, and it types two fields as Object
 * where NearShopInfo uses String.
 */
package com.solderio.shop.model.nearshop;

/**
 * 附近商户列表
 *
 */
public class NearShop {
    /**
     * Separate from shop_id; nothing here ties the two together or requires either to be set.
     */
    private String id;
    private String shop_id  ;              //商户id
    private String is_store ;
    private String shop_logo  ;
    private String shop_name  ;
    private String shop_phone  ;
    private String area  ;
    private String baidu_support  ;                      //百度配送
    private String bussiness_time  ;                     //营业时间
    private String bussiness_status  ;                   //营业状态
    private String start_time  ;
    /**
     * Kept as text like every count and price in this class, so a caller wanting arithmetic must
     * parse it and handle null or non-numeric values itself.
     */
    private String total  ;
    private String average_score  ;                      //平均评分
    /**
     * Flag-like values such as is_favorited and is_store are Strings, not booleans, so callers
     * compare text and must decide how null or unexpected text is treated.
     */
    private String is_favorited  ;
    private String post_start  ;                         //起送价
    /**
     * Like post_start this is a String, so fees must be parsed before comparing; comparing the
     * text directly orders by characters and puts "10" before "9".
     */
    private String dis_fee  ;
    private String delivery_time  ;                      //配送时间
    /**
     * Typed Object, so any value can be stored here; code reading it must check the runtime type
     * before casting, because NearShopInfo keeps the same-named field as String.
     */
    private Object front_logistics_text  ;               //前端物流文本
    /**
     * Also Object; casting it to String throws ClassCastException if a non-String value was set.
     */
    private Object highcost_msg ;
    private String takeout_box_price ;                   //外卖盒子价格

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getIs_store() {
        return is_store;
    }

    public void setIs_store(String is_store) {
        this.is_store = is_store;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBaidu_support() {
        return baidu_support;
    }

    public void setBaidu_support(String baidu_support) {
        this.baidu_support = baidu_support;
    }

    public String getBussiness_time() {
        return bussiness_time;
    }

    public void setBussiness_time(String bussiness_time) {
        this.bussiness_time = bussiness_time;
    }

    public String getBussiness_status() {
        return bussiness_status;
    }

    public void setBussiness_status(String bussiness_status) {
        this.bussiness_status = bussiness_status;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAverage_score() {
        return average_score;
    }

    public void setAverage_score(String average_score) {
        this.average_score = average_score;
    }

    public String getIs_favorited() {
        return is_favorited;
    }

    public void setIs_favorited(String is_favorited) {
        this.is_favorited = is_favorited;
    }

    public String getPost_start() {
        return post_start;
    }

    public void setPost_start(String post_start) {
        this.post_start = post_start;
    }

    public String getDis_fee() {
        return dis_fee;
    }

    public void setDis_fee(String dis_fee) {
        this.dis_fee = dis_fee;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public Object getFront_logistics_text() {
        return front_logistics_text;
    }

    public void setFront_logistics_text(Object front_logistics_text) {
        this.front_logistics_text = front_logistics_text;
    }

    public Object getHighcost_msg() {
        return highcost_msg;
    }

    public void setHighcost_msg(Object highcost_msg) {
        this.highcost_msg = highcost_msg;
    }

    public String getTakeout_box_price() {
        return takeout_box_price;
    }

    public void setTakeout_box_price(String takeout_box_price) {
        this.takeout_box_price = takeout_box_price;
    }
}
