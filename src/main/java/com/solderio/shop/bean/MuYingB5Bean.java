/*
 * Holds a shop record as a serializable bean made of String fields and one list of strings. Each
 * field has a plain getter and setter with no checks or copying, and toString renders every field
 * as one line of text. The fields are declared after the methods; Java resolves instance fields
 * across the whole class, so their place in the file does not change behaviour. dis_totime has no
 * accessors of its own and is reached only through the Dis_toname pair.
 */
package com.solderio.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Besides strings, the only field is bannerlist, so serializing succeeds when the list
 * implementation held there is serializable. With no serialVersionUID declared, changing the set
 * of fields changes the computed one, and data written earlier can no longer be read back.
 */
public class MuYingB5Bean implements Serializable {
    private String type_name;
    private String shop_banner2;
    private String shop_banner3;
    private String is_cupon;
    /**
     * The setter stores the caller's list and the getter returns that same instance, so both sides
     * see each other's changes.
     */
    private List<String> bannerlist;


    /**
     * Reads dis_totime despite the toname in its name; no dis_toname field exists. A value stored
     * through setDis_toname therefore appears as dis_totime in toString.
     */
    public String getDis_toname() {
        return dis_totime;
    }

    public void setDis_toname(String dis_toname) {
        this.dis_totime = dis_toname;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setShop_banner2(String shop_banner2) {
        this.shop_banner2 = shop_banner2;
    }

    public void setShop_banner3(String shop_banner3) {
        this.shop_banner3 = shop_banner3;
    }

    public void setIs_cupon(String is_cupon) {
        this.is_cupon = is_cupon;
    }

    public void setBannerlist(List<String> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public void setShop_banner4(String shop_banner4) {
        this.shop_banner4 = shop_banner4;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Takes a String, so type_id2 here holds text or null, whereas Msds keeps its type_id2 as
     * Object.
     */
    public void setType_id2(String type_id2) {
        this.type_id2 = type_id2;
    }

    public void setIs_appprice(String is_appprice) {
        this.is_appprice = is_appprice;
    }

    public void setDis_statr(String dis_statr) {
        this.dis_statr = dis_statr;
    }

    public void setDis_fee(String dis_fee) {
        this.dis_fee = dis_fee;
    }

    public void setIsAdshop(String isAdshop) {
        this.isAdshop = isAdshop;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public void setIs_payol(String is_payol) {
        this.is_payol = is_payol;
    }

    public void setDis_time(String dis_time) {
        this.dis_time = dis_time;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    public void setIs_dis(String is_dis) {
        this.is_dis = is_dis;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setIs_invoice(String is_invoice) {
        this.is_invoice = is_invoice;
    }

    public void setService_range(String service_range) {
        this.service_range = service_range;
    }

    public void setIs_exper(String is_exper) {
        this.is_exper = is_exper;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setShop_banner(String shop_banner) {
        this.shop_banner = shop_banner;
    }

    public void setIs_cashon(String is_cashon) {
        this.is_cashon = is_cashon;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_desc(String shop_desc) {
        this.shop_desc = shop_desc;
    }

    public void setDis_fee_free(String dis_fee_free) {
        this.dis_fee_free = dis_fee_free;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setIs_confirm(String is_confirm) {
        this.is_confirm = is_confirm;
    }

    public void setPride(String pride) {
        this.pride = pride;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setVisit(String visit) {
        this.visit = visit;
    }

    public void setShop_zid(String shop_zid) {
        this.shop_zid = shop_zid;
    }

    public void setSale_time(String sale_time) {
        this.sale_time = sale_time;
    }

    public String getType_name() {
        return type_name;
    }

    public String getShop_banner2() {
        return shop_banner2;
    }

    public String getShop_banner3() {
        return shop_banner3;
    }

    public String getIs_cupon() {
        return is_cupon;
    }

    public List<String> getBannerlist() {
        return bannerlist;
    }

    public String getShop_banner4() {
        return shop_banner4;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getType_id2() {
        return type_id2;
    }

    public String getIs_appprice() {
        return is_appprice;
    }

    public String getDis_statr() {
        return dis_statr;
    }

    public String getDis_fee() {
        return dis_fee;
    }

    public String getIsAdshop() {
        return isAdshop;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getIs_payol() {
        return is_payol;
    }

    public String getDis_time() {
        return dis_time;
    }

    public String getTrip() {
        return trip;
    }

    public String getIs_dis() {
        return is_dis;
    }

    public String getTel() {
        return tel;
    }

    public String getIs_invoice() {
        return is_invoice;
    }

    public String getService_range() {
        return service_range;
    }

    public String getIs_exper() {
        return is_exper;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getArea() {
        return area;
    }

    public String getShop_banner() {
        return shop_banner;
    }

    public String getIs_cashon() {
        return is_cashon;
    }

    public String getType_id() {
        return type_id;
    }

    public String getStore() {
        return store;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_desc() {
        return shop_desc;
    }

    public String getDis_fee_free() {
        return dis_fee_free;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getService() {
        return service;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getIs_confirm() {
        return is_confirm;
    }

    public String getPride() {
        return pride;
    }

    public String getLocation() {
        return location;
    }

    public String getVisit() {
        return visit;
    }

    public String getShop_zid() {
        return shop_zid;
    }

    public String getSale_time() {
        return sale_time;
    }

    /**
     * Lists the fields in their declaration order, so a newly added field must be added here too
     * or it will be missing from the output.
     */
    @Override
    public String toString() {
        // A null String prints as the word null inside the quotes, e.g. type_name='null', so an
        // unset field and one holding the text null look alike. bannerlist is printed through the
        // list's own toString without quotes, or as null when unset.
        return "MuYingB5Bean{" +
                "type_name='" + type_name + '\'' +
                ", shop_banner2='" + shop_banner2 + '\'' +
                ", shop_banner3='" + shop_banner3 + '\'' +
                ", is_cupon='" + is_cupon + '\'' +
                ", bannerlist=" + bannerlist +
                ", shop_banner4='" + shop_banner4 + '\'' +
                ", latitude='" + latitude + '\'' +
                ", type_id2='" + type_id2 + '\'' +
                ", is_appprice='" + is_appprice + '\'' +
                ", dis_statr='" + dis_statr + '\'' +
                ", dis_fee='" + dis_fee + '\'' +
                ", isAdshop='" + isAdshop + '\'' +
                ", shop_logo='" + shop_logo + '\'' +
                ", is_payol='" + is_payol + '\'' +
                ", dis_time='" + dis_time + '\'' +
                ", trip='" + trip + '\'' +
                ", is_dis='" + is_dis + '\'' +
                ", tel='" + tel + '\'' +
                ", is_invoice='" + is_invoice + '\'' +
                ", service_range='" + service_range + '\'' +
                ", dis_totime='" + dis_totime + '\'' +
                ", is_exper='" + is_exper + '\'' +
                ", longitude='" + longitude + '\'' +
                ", area='" + area + '\'' +
                ", shop_banner='" + shop_banner + '\'' +
                ", is_cashon='" + is_cashon + '\'' +
                ", type_id='" + type_id + '\'' +
                ", store='" + store + '\'' +
                ", shop_name='" + shop_name + '\'' +
                ", shop_desc='" + shop_desc + '\'' +
                ", dis_fee_free='" + dis_fee_free + '\'' +
                ", shop_id='" + shop_id + '\'' +
                ", service='" + service + '\'' +
                ", addtime='" + addtime + '\'' +
                ", is_confirm='" + is_confirm + '\'' +
                ", pride='" + pride + '\'' +
                ", location='" + location + '\'' +
                ", visit='" + visit + '\'' +
                ", shop_zid='" + shop_zid + '\'' +
                ", sale_time='" + sale_time + '\'' +
                '}';
    }

    /**
     * Declared below the methods that use them, which Java permits for instance fields.
     */
    private String shop_banner4;
    private String latitude;
    private String type_id2;
    private String is_appprice;
    private String dis_statr;
    private String dis_fee;
    private String isAdshop;
    private String shop_logo;
    private String is_payol;
    private String dis_time;
    private String trip;
    private String is_dis;
    private String tel;
    private String is_invoice;
    private String service_range;
    /**
     * Backs getDis_toname and setDis_toname and is printed by toString under its own name.
     */
    private String dis_totime;
    private String is_exper;
    private String longitude;
    private String area;
    private String shop_banner;
    private String is_cashon;
    private String type_id;
    private String store;
    private String shop_name;
    private String shop_desc;
    private String dis_fee_free;
    private String shop_id;
    private String service;
    private String addtime;
    private String is_confirm;
    private String pride;
    private String location;
    private String visit;
    private String shop_zid;
    private String sale_time;
}
