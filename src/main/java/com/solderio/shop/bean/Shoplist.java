/*
 * Holds one shop's listing values, such as name, contact, location and fee text, behind plain
 * getters and setters with no logic. Nearly all fields are Strings stored as given; distance alone
 * is a primitive double. Field declarations are spread through the class after the accessors that
 * use them, which Java allows.
 */
package com.solderio.shop.bean;

public class Shoplist {
    private String wuliu;


    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getTrip() {
        return trip;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    private String store;
    private String trip;

    public void setWuliu(String wuliu) {
        this.wuliu = wuliu;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public void setDis_fee(String dis_fee) {
        this.dis_fee = dis_fee;
    }

    public void setDis_fee_free(String dis_fee_free) {
        this.dis_fee_free = dis_fee_free;
    }

    public void setSale_time(String sale_time) {
        this.sale_time = sale_time;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * Accepts any double, including negative or NaN values, since nothing is checked before
     * storing.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setShop_zid(String shop_zid) {
        this.shop_zid = shop_zid;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public void setIs_dis(String is_dis) {
        this.is_dis = is_dis;
    }

    public String getWuliu() {
        return wuliu;
    }

    public String getLocation() {
        return location;
    }

    public String getTel() {
        return tel;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getDis_fee() {
        return dis_fee;
    }

    public String getDis_fee_free() {
        return dis_fee_free;
    }

    public String getSale_time() {
        return sale_time;
    }

    public String getShop_name() {
        return shop_name;
    }

    public double getDistance() {
        return distance;
    }

    public String getArea() {
        return area;
    }

    public String getService() {
        return service;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getShop_zid() {
        return shop_zid;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public String getIs_dis() {
        return is_dis;
    }

    private String location;
    private String tel;
    private String shop_logo;
    /**
     * dis_fee and dis_fee_free are Strings here, while Shop_son keeps fields of the same names as
     * Double, so moving values between the two needs a parse or format step.
     */
    private String dis_fee;
    private String dis_fee_free;
    private String sale_time;

    private String shop_name;
    /**
     * As a primitive, distance reads 0.0 until set, so an unset distance and a real zero cannot be
     * told apart.
     */
    private double distance;
    private String area;
    private String service;
    /**
     * longitude and latitude are Strings, so any distance or map work must first parse them and
     * handle null or malformed text.
     */
    private String longitude;
    private String latitude;

    private String shop_zid;


    private String miaoshu;
    /**
     * is_dis is a String flag, so callers compare its text rather than read a boolean.
     */
    private String is_dis;
}
