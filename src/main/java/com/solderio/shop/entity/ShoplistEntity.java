/*
 * Holds one shop's listing data as a mutable bean: each of the seventeen private fields has one
 * setter that stores its argument unchanged and one getter that returns it. Nothing is validated
 * or derived here, so all parsing and consistency checks belong to the code that fills or reads
 * these objects.
 */
package com.solderio.shop.entity;

public class ShoplistEntity {
    private String shop_zid;
    private	String shop_name;
    private	String tel;
    private	String area;
    private	String sale_time;
    private	String location;
    /**
     * Coordinates are kept as text, so a caller that needs numbers must parse longitude and
     * latitude itself and cope with null or non-numeric values.
     */
    private	String longitude;
    private	String latitude;
    private	String is_dis;
    /**
     * dis_fee and dis_fee_free are also strings, so any arithmetic or comparison on them needs a
     * parse first.
     */
    private	String dis_fee;
    private	String dis_fee_free;
    private	String shop_logo;
    private	String service;
    private	String miaoshu;
    private	String wuliu;
    private	String trip;
    /**
     * The only numeric field. It starts at 0.0 and changes only through setDistance, because
     * nothing in this class computes it from longitude and latitude, so 0.0 here cannot be told
     * apart from a distance that was never set.
     */
    private	double distance;

    public void setShop_zid(String shop_zid) {
        this.shop_zid = shop_zid;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setSale_time(String sale_time) {
        this.sale_time = sale_time;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setIs_dis(String is_dis) {
        this.is_dis = is_dis;
    }

    public void setDis_fee(String dis_fee) {
        this.dis_fee = dis_fee;
    }

    public void setDis_fee_free(String dis_fee_free) {
        this.dis_fee_free = dis_fee_free;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public void setWuliu(String wuliu) {
        this.wuliu = wuliu;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getShop_zid() {
        return shop_zid;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getTel() {
        return tel;
    }

    public String getArea() {
        return area;
    }

    public String getSale_time() {
        return sale_time;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getIs_dis() {
        return is_dis;
    }

    public String getDis_fee() {
        return dis_fee;
    }

    public String getDis_fee_free() {
        return dis_fee_free;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getService() {
        return service;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public String getWuliu() {
        return wuliu;
    }

    public String getTrip() {
        return trip;
    }

    public double getDistance() {
        return distance;
    }
}
