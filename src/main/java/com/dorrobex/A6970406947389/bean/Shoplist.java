/*
 * Holds one shop's descriptive values as a mutable record: name, contact, location, coordinates,
 * delivery fees, sale time and a few text flags. Each value is stored and returned unchanged
 * through a plain setter and getter pair. Nothing here validates, parses or derives a value, so a
 * null passed to a setter is exactly what the matching getter later returns. Spxq keeps a list of
 * these records in its shoplist field.
 */
package com.dorrobex.A6970406947389.bean;

public class Shoplist {
    private String shop_name;
    private String miaoshu;
    private String shop_zid;
    /**
     * The only numeric field; it stays 0.0 until setDistance is called, so a reader cannot tell an
     * unset distance from a shop at zero distance.
     */
    private double distance;
    private String is_dis;
    private String shop_logo;
    private String tel;
    private String location;
    private String area;//区域
    private String service;//服务包邮说明
    private String wuliu;
    /**
     * Longitude and latitude are kept as text, unlike distance, so any arithmetic on them needs
     * the caller to parse them first; a malformed or null value would fail at that parse, not
     * here.
     */
    private String longitude;
    private String latitude;
    /**
     * dis_fee and dis_fee_free are Strings as well, so a numeric comparison needs parsing first;
     * compared as strings, "10" sorts before "9".
     */
    private String dis_fee;
    private String dis_fee_free;
    private String sale_time;
    private String store;//店铺收藏
    private String trip;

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

    /**
     * Returns the stored double as set, with no rounding or unit conversion.
     */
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
}
