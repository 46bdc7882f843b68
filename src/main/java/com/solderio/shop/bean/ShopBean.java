/*
 * Gathers every field that a shop screen or a nearby list may show into one flat bean. Which
 * fields are filled depends on who sets them; unset fields stay null, and collect stays 0.
 */
package com.solderio.shop.bean;

import java.util.List;

/**
 * 店铺信息: name, address, phone, banner pictures, logo and hot products; in the nearby services
 * lists also its ids, type, distance, delivery terms, promotions and products.
 */
public class ShopBean {
    private String area;
    private String shop_name;
    private String tel;
    /**
     * bannerlist holds picture addresses as plain strings, and pros holds the hot products; either
     * list is null until set.
     */
    private List<String> bannerlist;
    private String shop_logo;
    private List<ShopHotServiceBean> pros;
    /**
     * shop_id and shop_zid are two separate ids kept side by side; nothing here relates one to the
     * other.
     */
    private String shop_id;
    private String shop_zid;
    /**
     * shop_desc, type_name, service and trip are free text passed through unchanged.
     */
    private String shop_desc;
    private String type_name;
    private String service;
    private String trip;
    /**
     * distance, dis_statr and dis_fee are text. Parse them (for example "5.0" to 5.0) before
     * comparing them with an order's sum, because in text order "10" sorts before "9".
     */
    private String distance;
    /**
     * is_dis and is_cashon are flags held as text, so test them with equals against the value they
     * were set with.
     */
    private String is_dis;
    private String dis_statr;
    private String dis_fee;
    private String is_cashon;
    /**
     * huodong, activity and productList are three independent lists. Each setter stores the given
     * list itself, so later changes to it show through the getter.
     */
    private List<SalesPromotion> huodong;
    private List<DaoDianFuBean> activity;
    private List<ProductBean> productList;
    /**
     * collect is an int with a setter but no getter here; it reads 0 until set.
     */
    private int collect;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public List<String> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<String> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public List<ShopHotServiceBean> getPros() {
        return pros;
    }

    public void setPros(List<ShopHotServiceBean> pros) {
        this.pros = pros;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_zid() {
        return shop_zid;
    }

    public void setShop_zid(String shop_zid) {
        this.shop_zid = shop_zid;
    }

    public String getShop_desc() {
        return shop_desc;
    }

    public void setShop_desc(String shop_desc) {
        this.shop_desc = shop_desc;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getTrip() {
        return trip;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getIs_dis() {
        return is_dis;
    }

    public void setIs_dis(String is_dis) {
        this.is_dis = is_dis;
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

    public String getIs_cashon() {
        return is_cashon;
    }

    public void setIs_cashon(String is_cashon) {
        this.is_cashon = is_cashon;
    }

    public List<SalesPromotion> getHuodong() {
        return huodong;
    }

    public void setHuodong(List<SalesPromotion> huodong) {
        this.huodong = huodong;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public List<DaoDianFuBean> getActivity() {
        return activity;
    }

    public void setActivity(List<DaoDianFuBean> activity) {
        this.activity = activity;
    }

    public List<ProductBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductBean> productList) {
        this.productList = productList;
    }
}
