/*
 * Carries the full detail of one product as a mutable record. It holds prices, origin and address
 * text, category and brand ids, six numbered detail_img values, and nested lists of Sku, Tuijian,
 * Attribute_list, Shoplist, Promise2, CuXiao and LingQuan values. Most scalar values are Strings,
 * including prices and ids. Each Shoplist entry carries its own shop_zid, alongside the single
 * shop_zid held here.
 */
package com.dorrobex.A6970406947389.bean;

import java.util.List;

public class Spxq {

    /**
     * app_price, vip_price and market_price are all Strings, so comparing or subtracting them
     * needs parsing first; as text, "100" sorts before "99".
     */
    private String app_price;
    private String total;
    private String oversea;
    private String product_id;
    /**
     * count is an int while total and initial_total are Strings, so mixing them in arithmetic
     * needs the Strings parsed first; an unset count reads 0.
     */
    private int count;
    private String introduce;
    /**
     * The is_ flag fields (is_app_price, is_ext, is_post, is_flag, is_app, is_act) are Strings,
     * not booleans, so a test must match the exact text the setter received; null and any other
     * spelling both fail such a comparison.
     */
    private String is_app_price;
    private String vip_name;
    private String mastermap;
    private String country_name;
    private String city;
    private String tend_time;
    private String province;
    private String is_ext;
    /**
     * The type ids, brands_id, vipid and shop_id are held as text; Shops holds shop_id as an int,
     * so comparing ids across the two classes needs a conversion.
     */
    private String type2_id;
    private String shop_id;
    private String is_post;
    private String vip_price;
    private String brands_name;
    private String product_ad;
    /**
     * promotion_price is the only price held as an int, so it cannot carry a fractional part, and
     * it reads 0 when never set, which looks the same as a real price of 0.
     */
    private int promotion_price;
    private String type4_id;
    private String country;
    private String shop_addr;
    private String county;
    private String sale_num;
    private String type3_id;
    private String must_buy;
    private String baoshui;
    /**
     * collect is an int that defaults to 0, so an unset value reads the same as 0.
     */
    private int collect;
    private String shop_tel;
    private String limit_buy;
    private String product_name;
    private String type1_id;
    private String is_flag;
    private String country_url;
    private String ac_type;
    /**
     * vip_endtime is a 32-bit int, so no value above 2147483647 can be stored here.
     */
    private int vip_endtime;
    private String brands_id;
    private String vipid;
    private String version_id;
    private String shop_name;
    /**
     * The six detail_img values are separate fields rather than a list, so code reading them must
     * call each getter by number, and a seventh would need a new field, setter and getter.
     */
    private String detail_img0;
    private String market_price;
    private String detail_img2;
    private String detail_img1;
    private String detail_img4;
    private String detail_img3;
    private String is_app;
    private String detail_img5;
    private String initial_total;
    private String is_act;
    private String act;
    private String discount;
    private String status;
    /**
     * Each nested list is null until its setter runs and is stored by reference, so later changes
     * to the passed list show through the getter.
     */
    private List<Sku> sku;
    //推荐商品
    private List<Tuijian> list_tuijian;
    //属性列表
    private List<Attribute_list> attribute;
    /**
     * youfei, defaultpost and shoppost are public and also have accessors, so they can be set
     * either way. shoppost is a String here while Shops holds a double of the same name, so moving
     * a value between the two needs parsing or formatting.
     */
    public String youfei;
    public String defaultpost;
    public String shoppost;
    private List<Shoplist> shoplist;
    /**
     * Shares its name with the field in each Shoplist entry; the copies are stored independently,
     * and nothing here keeps them in step.
     */
    private String shop_zid;
    private List<Promise2> promise;
    /**
     * jifen is an int and reads 0 until setJifen runs.
     */
    private int jifen;
    //满减
    private List<CuXiao> huodong;
    //优惠券
    private List<LingQuan> coupon;

    public String getIs_act() {
        return is_act;
    }

    public void setIs_act(String is_act) {
        this.is_act = is_act;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public List<Promise2> getPromise() {
        return promise;
    }

    public void setPromise(List<Promise2> promise) {
        this.promise = promise;
    }

    public int getJifen() {
        return jifen;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Sku> getSku() {
        return sku;
    }

    public void setSku(List<Sku> sku) {
        this.sku = sku;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object's list.
     */
    public List<Shoplist> getShoplist() {
        return shoplist;
    }

    public void setShoplist(List<Shoplist> shoplist) {
        this.shoplist = shoplist;
    }

    public String getShop_zid() {
        return shop_zid;
    }

    public void setShop_zid(String shop_zid) {
        this.shop_zid = shop_zid;
    }

    public String getYoufei() {
        return youfei;
    }

    public void setYoufei(String youfei) {
        this.youfei = youfei;
    }

    public String getShoppost() {
        return shoppost;
    }

    public void setShoppost(String shoppost) {
        this.shoppost = shoppost;
    }

    public String getDefaultpost() {
        return defaultpost;
    }

    public void setDefaultpost(String defaultpost) {
        this.defaultpost = defaultpost;
    }

    public List<CuXiao> getHuodong() {
        return huodong;
    }

    public void setHuodong(List<CuXiao> huodong) {
        this.huodong = huodong;
    }

    public List<LingQuan> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<LingQuan> coupon) {
        this.coupon = coupon;
    }

    public List<Attribute_list> getAttribute() {
        return attribute;
    }

    public void setAttribute(List<Attribute_list> attribute) {
        this.attribute = attribute;
    }

    public List<Tuijian> getList_tuijian() {
        return list_tuijian;
    }

    public void setList_tuijian(List<Tuijian> list_tuijian) {
        this.list_tuijian = list_tuijian;
    }

    /**
     * Setters from here onward assign their argument directly; none trims, validates or rejects
     * null, so a null from the caller is what the paired getter returns.
     */
    public void setApp_price(String app_price) {
        this.app_price = app_price;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setOversea(String oversea) {
        this.oversea = oversea;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIs_app_price(String is_app_price) {
        this.is_app_price = is_app_price;
    }

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    public void setMastermap(String mastermap) {
        this.mastermap = mastermap;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setTend_time(String tend_time) {
        this.tend_time = tend_time;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setIs_ext(String is_ext) {
        this.is_ext = is_ext;
    }

    public void setType2_id(String type2_id) {
        this.type2_id = type2_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setIs_post(String is_post) {
        this.is_post = is_post;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public void setBrands_name(String brands_name) {
        this.brands_name = brands_name;
    }

    public void setProduct_ad(String product_ad) {
        this.product_ad = product_ad;
    }

    public void setPromotion_price(int promotion_price) {
        this.promotion_price = promotion_price;
    }

    public void setType4_id(String type4_id) {
        this.type4_id = type4_id;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setShop_addr(String shop_addr) {
        this.shop_addr = shop_addr;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public void setType3_id(String type3_id) {
        this.type3_id = type3_id;
    }

    public void setMust_buy(String must_buy) {
        this.must_buy = must_buy;
    }

    public void setBaoshui(String baoshui) {
        this.baoshui = baoshui;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setShop_tel(String shop_tel) {
        this.shop_tel = shop_tel;
    }

    public void setLimit_buy(String limit_buy) {
        this.limit_buy = limit_buy;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setType1_id(String type1_id) {
        this.type1_id = type1_id;
    }

    public void setIs_flag(String is_flag) {
        this.is_flag = is_flag;
    }

    public void setCountry_url(String country_url) {
        this.country_url = country_url;
    }

    public void setAc_type(String ac_type) {
        this.ac_type = ac_type;
    }

    public void setVip_endtime(int vip_endtime) {
        this.vip_endtime = vip_endtime;
    }

    public void setBrands_id(String brands_id) {
        this.brands_id = brands_id;
    }

    public void setVipid(String vipid) {
        this.vipid = vipid;
    }

    public void setVersion_id(String version_id) {
        this.version_id = version_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setDetail_img0(String detail_img0) {
        this.detail_img0 = detail_img0;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setDetail_img2(String detail_img2) {
        this.detail_img2 = detail_img2;
    }

    public void setDetail_img1(String detail_img1) {
        this.detail_img1 = detail_img1;
    }

    public void setDetail_img4(String detail_img4) {
        this.detail_img4 = detail_img4;
    }

    public void setDetail_img3(String detail_img3) {
        this.detail_img3 = detail_img3;
    }

    public void setIs_app(String is_app) {
        this.is_app = is_app;
    }

    public void setDetail_img5(String detail_img5) {
        this.detail_img5 = detail_img5;
    }

    public void setInitial_total(String initial_total) {
        this.initial_total = initial_total;
    }

    /**
     * Getters from here return the stored values as they are, with no default put in place of a
     * null String.
     */
    public String getApp_price() {
        return app_price;
    }

    public String getTotal() {
        return total;
    }

    public String getOversea() {
        return oversea;
    }

    public String getProduct_id() {
        return product_id;
    }

    public int getCount() {
        return count;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getIs_app_price() {
        return is_app_price;
    }

    public String getVip_name() {
        return vip_name;
    }

    public String getMastermap() {
        return mastermap;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getCity() {
        return city;
    }

    public String getTend_time() {
        return tend_time;
    }

    public String getProvince() {
        return province;
    }

    public String getIs_ext() {
        return is_ext;
    }

    public String getType2_id() {
        return type2_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getIs_post() {
        return is_post;
    }

    public String getVip_price() {
        return vip_price;
    }

    public String getBrands_name() {
        return brands_name;
    }

    public String getProduct_ad() {
        return product_ad;
    }

    /**
     * Returns 0 both for a promotion price of 0 and when setPromotion_price was never called.
     */
    public int getPromotion_price() {
        return promotion_price;
    }

    public String getType4_id() {
        return type4_id;
    }

    public String getCountry() {
        return country;
    }

    public String getShop_addr() {
        return shop_addr;
    }

    public String getCounty() {
        return county;
    }

    public String getSale_num() {
        return sale_num;
    }

    public String getType3_id() {
        return type3_id;
    }

    public String getMust_buy() {
        return must_buy;
    }

    public String getBaoshui() {
        return baoshui;
    }

    public int getCollect() {
        return collect;
    }

    public String getShop_tel() {
        return shop_tel;
    }

    public String getLimit_buy() {
        return limit_buy;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getType1_id() {
        return type1_id;
    }

    public String getIs_flag() {
        return is_flag;
    }

    public String getCountry_url() {
        return country_url;
    }

    public String getAc_type() {
        return ac_type;
    }

    /**
     * Returns the raw int; any conversion to a date or time is left to the caller.
     */
    public int getVip_endtime() {
        return vip_endtime;
    }

    public String getBrands_id() {
        return brands_id;
    }

    public String getVipid() {
        return vipid;
    }

    public String getVersion_id() {
        return version_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    /**
     * The detail_img getters are declared out of numeric order (0, 2, 1, 4, 3, 5), so find them by
     * name, not by position.
     */
    public String getDetail_img0() {
        return detail_img0;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getDetail_img2() {
        return detail_img2;
    }

    public String getDetail_img1() {
        return detail_img1;
    }

    public String getDetail_img4() {
        return detail_img4;
    }

    public String getDetail_img3() {
        return detail_img3;
    }

    public String getIs_app() {
        return is_app;
    }

    public String getDetail_img5() {
        return detail_img5;
    }

    /**
     * initial_total sits beside total as text; comparing the two needs both parsed, because as
     * strings "9" sorts after "10".
     */
    public String getInitial_total() {
        return initial_total;
    }
}
