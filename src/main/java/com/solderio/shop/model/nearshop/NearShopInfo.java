/*
 * Carries the detailed record of one nearby shop as a mutable bean extending BaseModel, and
 * NearShopDetail pairs it with the shop's categories. It repeats many of NearShop's fields but
 * adds address, announcements, certification, photo and pricing text, and types
 * front_logistics_text and highcost_msg as String instead of Object. Every field is a String that
 * starts null; getters return the stored value and setters overwrite it with no checks, parsing or
 * defaults.
 */
package com.solderio.shop.model.nearshop;

import com.solderio.shop.model.BaseModel;

/**
 * 附近商户详情
 *
 */
public class NearShopInfo extends BaseModel {

    /**
     * No field in this class has an initializer, so a freshly built instance reports null
     * everywhere until the matching setter is called.
     */
    private String id  ;
    /**
     * Kept alongside id with no link enforced between them.
     */
    private String shop_id  ;              //商户id
    private String is_store ;
    private String shop_logo  ;
    private String shop_name  ;
    private String shop_phone  ;
    private String area  ;
    /**
     * address and area are separate Strings; neither is derived from the other.
     */
    private String address  ;
    private String shop_announcement  ;
    /**
     * Stored as text rather than boolean, so callers must compare strings and choose how null or
     * unfamiliar values are read.
     */
    private String is_certificated ;              //是否通过认证
    private String shop_certification_info  ;
    private String shop_photo_info  ;
    private String cooking_stove_info  ;
    private String baidu_support  ;              //是否支持百度
    private String bussiness_time  ;
    private String bussiness_status ;              //营业状态
    private String start_time ;
    /**
     * Held as a String; summing or sorting by it needs parsing first, since text order puts "100"
     * before "99".
     */
    private String saled_month  ;        //一月销量
    private String average_score  ;                //评分
    /**
     * No method here toggles this value; callers set the new String explicitly.
     */
    private String is_favorited ;                   //是否收藏
    /**
     * takeout_price, takeout_cost and takeout_cost_original are three independent Strings; nothing
     * here derives one from another or keeps them consistent.
     */
    private String takeout_price  ;
    private String takeout_cost  ;
    private String takeout_cost_original  ;
    private String delivery_time  ;                   //配送时间
    private String front_logistics_text  ;
    private String start_dispatch_text  ;
    private String highcost_msg  ;
    private String takeout_box_price  ;
    /**
     * Stored as a single String with no parsing, so whatever format it holds is left to the caller
     * to interpret.
     */
    private String takeout_cost_range  ;
    private String delivery_announcement  ;
    private String shop_category  ;
    private String title_name  ;
    /**
     * This class gives it no fixed meaning; it is stored and returned unchanged like every other
     * field.
     */
    private String flag  ;
    private String dis_fee  ;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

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

    /**
     * This pair is named getshop_logo and setshop_logo with a lowercase s; callers must use these
     * exact names, as this class has no getShop_logo.
     */
    public String getshop_logo() {
        return shop_logo;
    }

    /**
     * The parameter is named logo_url, but the value is written to shop_logo.
     */
    public void setshop_logo(String logo_url) {
        this.shop_logo = logo_url;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShop_announcement() {
        return shop_announcement;
    }

    public void setShop_announcement(String shop_announcement) {
        this.shop_announcement = shop_announcement;
    }

    public String getIs_certificated() {
        return is_certificated;
    }

    public void setIs_certificated(String is_certificated) {
        this.is_certificated = is_certificated;
    }

    public String getShop_certification_info() {
        return shop_certification_info;
    }

    public void setShop_certification_info(String shop_certification_info) {
        this.shop_certification_info = shop_certification_info;
    }

    public String getShop_photo_info() {
        return shop_photo_info;
    }

    public void setShop_photo_info(String shop_photo_info) {
        this.shop_photo_info = shop_photo_info;
    }

    public String getCooking_stove_info() {
        return cooking_stove_info;
    }

    public void setCooking_stove_info(String cooking_stove_info) {
        this.cooking_stove_info = cooking_stove_info;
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

    public String getSaled_month() {
        return saled_month;
    }

    public void setSaled_month(String saled_month) {
        this.saled_month = saled_month;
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

    public String getTakeout_price() {
        return takeout_price;
    }

    public void setTakeout_price(String takeout_price) {
        this.takeout_price = takeout_price;
    }

    public String getTakeout_cost() {
        return takeout_cost;
    }

    public void setTakeout_cost(String takeout_cost) {
        this.takeout_cost = takeout_cost;
    }

    public String getTakeout_cost_original() {
        return takeout_cost_original;
    }

    public void setTakeout_cost_original(String takeout_cost_original) {
        this.takeout_cost_original = takeout_cost_original;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    /**
     * Returns a String, whereas NearShop's same-named getter returns Object, so code moving values
     * between the two types must convert explicitly.
     */
    public String getFront_logistics_text() {
        return front_logistics_text;
    }

    public void setFront_logistics_text(String front_logistics_text) {
        this.front_logistics_text = front_logistics_text;
    }

    public String getStart_dispatch_text() {
        return start_dispatch_text;
    }

    public void setStart_dispatch_text(String start_dispatch_text) {
        this.start_dispatch_text = start_dispatch_text;
    }

    /**
     * Same as front_logistics_text: String here, Object in NearShop.
     */
    public String getHighcost_msg() {
        return highcost_msg;
    }

    public void setHighcost_msg(String highcost_msg) {
        this.highcost_msg = highcost_msg;
    }

    public String getTakeout_box_price() {
        return takeout_box_price;
    }

    public void setTakeout_box_price(String takeout_box_price) {
        this.takeout_box_price = takeout_box_price;
    }

    public String getTakeout_cost_range() {
        return takeout_cost_range;
    }

    public void setTakeout_cost_range(String takeout_cost_range) {
        this.takeout_cost_range = takeout_cost_range;
    }

    public String getDelivery_announcement() {
        return delivery_announcement;
    }

    public void setDelivery_announcement(String delivery_announcement) {
        this.delivery_announcement = delivery_announcement;
    }

    public String getShop_category() {
        return shop_category;
    }

    public void setShop_category(String shop_category) {
        this.shop_category = shop_category;
    }

    public String getTitle_name() {
        return title_name;
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * dis_fee sits apart from takeout_cost; both are raw Strings and this class computes neither
     * from the other.
     */
    public String getDis_fee() {
        return dis_fee;
    }

    public void setDis_fee(String dis_fee) {
        this.dis_fee = dis_fee;
    }
}
