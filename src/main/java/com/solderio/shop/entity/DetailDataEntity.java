/*
 * Aggregates the full detail of one product into a single mutable bean: scalar text and int
 * fields, nested PromoEntity and ContentsEntity objects, and lists of SkuEntity, AttributeEntity,
 * ShoplistEntity, TuijianEntity, Coupon and CuXiao. Every accessor only assigns or returns a
 * field, so the object holds exactly what was set, with nulls or zeros elsewhere. Lists and nested
 * objects are kept by reference, so a caller that edits a returned list edits this object's state.
 * Most fields are private behind getters and setters, but defaultpost, shoppost and youfei are
 * also public and can be reached directly.
 */
package com.solderio.shop.entity;

import com.solderio.shop.model.Coupon;
import com.solderio.shop.model.CuXiao;

import java.util.List;

public class DetailDataEntity {

    /**
     * Prices such as app_price, vip_price and market_price are kept as text, while promotion_price
     * is an int. Any comparison or sum across them needs a parse first, and null or non-numeric
     * strings are the caller's to handle.
     */
    private String app_price;
    /**
     * total and initial_total are Strings here, whereas FragmentRcommendItemEntity stores total as
     * an int; code moving values between the two must convert.
     */
    private String total;
    private String oversea;
    /**
     * count, promotion_price, collect and ac_type are the int fields; each starts at 0, so an
     * unset value reads the same as a set 0.
     */
    private int count;
    private String product_id;
    /**
     * promo is null until setPromo runs, so readers must null-check before reaching into it.
     */
    private PromoEntity promo;
    private String introduce;
    private String is_app_price;
    private String vip_name;
    private String mastermap;
    private String country_name;
    private String city;
    private String tend_time;
    private String province;
    private String is_ext;
    private String type2_id;
    private String shop_id;
    private String is_post;
    /**
     * contents holds one ContentsEntity with three text slots and is null until set.
     */
    private ContentsEntity contents;
    private String vip_price;
    private String brands_name;
    private String product_ad;
    /**
     * sku, attribute, shoplist and tuijian are lists that stay null, not empty, until set.
     */
    private List<SkuEntity> sku;
    private int promotion_price;
    private String type4_id;
    private String country;
    private String shop_addr;
    private String county;
    private String sale_num;
    private String type3_id;
    private String must_buy;
    private String baoshui;
    private int collect;
    private String shop_tel;
    private String limit_buy;
    private String product_name;
    /**
     * Each AttributeEntity is one name and value pair, so this list holds pairs in whatever order
     * the setter was given.
     */
    private List<AttributeEntity> attribute;
    private String type1_id;
    private String is_flag;
    private String country_url;
    private List<ShoplistEntity> shoplist;
    private int ac_type;
    private String brands_id;
    private String vipid;
    private String version_id;
    private String shop_name;
    /**
     * Detail images live in six separate fields, detail_img0 to detail_img5, rather than a list.
     * Adding another slot means a new field and accessor pair, and readers must check each one for
     * null.
     */
    private String detail_img0;
    private List<TuijianEntity> tuijian;
    private String market_price;
    private String detail_img2;
    private String detail_img1;
    private String detail_img4;
    private String detail_img3;
    private String is_app;
    private String detail_img5;
    private String initial_total;
    /**
     * huodong and coupon are lists of the model types CuXiao and Coupon, the only members typed
     * from outside this package.
     */
    private List<CuXiao> huodong;

    /**
     * getCoupon and setCoupon appear before the coupon field they use; Java lets methods refer to
     * fields declared later in the class, so the order is harmless.
     */
    public List<Coupon> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<Coupon> coupon) {
        this.coupon = coupon;
    }

    /**
     * coupon is null until set, like the other lists.
     */
    private List<Coupon> coupon;

    public List<CuXiao> getHuodong() {
        return huodong;
    }

    public void setHuodong(List<CuXiao> huodong) {
        this.huodong = huodong;
    }

    public String getDefaultpost() {
        return defaultpost;
    }

    public void setDefaultpost(String defaultpost) {
        this.defaultpost = defaultpost;
    }

    public String getShoppost() {
        return shoppost;
    }

    public void setShoppost(String shoppost) {
        this.shoppost = shoppost;
    }

    /**
     * getYoufei simply returns the public youfei field; the blank line inside it has no effect.
     */
    public String getYoufei() {

        return youfei;
    }

    public void setYoufei(String youfei) {
        this.youfei = youfei;
    }

    /**
     * defaultpost, shoppost and youfei are public and also have getters and setters, so they can
     * be written either way. Since the setters only assign, both routes leave the same state, but
     * any check later added to a setter would be skipped by direct field writes.
     */
    public String defaultpost;
    public String shoppost;
    public String youfei;

    /**
     * The setters below assign their argument as given with no validation, so null, empty or
     * malformed values are stored as is.
     */
    public void setApp_price(String app_price){
        this.app_price = app_price;
    }
    public void setTotal(String total){
        this.total = total;
    }
    public void setOversea(String oversea){
        this.oversea = oversea;
    }
    /**
     * setCount accepts any int, negatives included.
     */
    public void setCount(int count){
        this.count = count;
    }
    public void setProduct_id(String product_id){
        this.product_id = product_id;
    }
    public void setPromo(PromoEntity promo){
        this.promo = promo;
    }
    public void setIntroduce(String introduce){
        this.introduce = introduce;
    }
    public void setIs_app_price(String is_app_price){
        this.is_app_price = is_app_price;
    }
    public void setVip_name(String vip_name){
        this.vip_name = vip_name;
    }
    public void setMastermap(String mastermap){
        this.mastermap = mastermap;
    }
    public void setCountry_name(String country_name){
        this.country_name = country_name;
    }
    public void setCity(String city){
        this.city = city;
    }
    public void setTend_time(String tend_time){
        this.tend_time = tend_time;
    }
    public void setProvince(String province){
        this.province = province;
    }
    public void setIs_ext(String is_ext){
        this.is_ext = is_ext;
    }
    public void setType2_id(String type2_id){
        this.type2_id = type2_id;
    }
    public void setShop_id(String shop_id){
        this.shop_id = shop_id;
    }
    public void setIs_post(String is_post){
        this.is_post = is_post;
    }
    public void setContents(ContentsEntity contents){
        this.contents = contents;
    }
    public void setVip_price(String vip_price){
        this.vip_price = vip_price;
    }
    public void setBrands_name(String brands_name){
        this.brands_name = brands_name;
    }
    public void setProduct_ad(String product_ad){
        this.product_ad = product_ad;
    }
    /**
     * setSku stores the caller's list itself, not a copy, so later changes the caller makes to
     * that list show up through getSku.
     */
    public void setSku(List<SkuEntity> sku){
        this.sku = sku;
    }
    /**
     * setPromotion_price takes an int, so unlike the String price fields this one cannot hold a
     * fractional price.
     */
    public void setPromotion_price(int promotion_price){
        this.promotion_price = promotion_price;
    }
    public void setType4_id(String type4_id){
        this.type4_id = type4_id;
    }
    public void setCountry(String country){
        this.country = country;
    }
    public void setShop_addr(String shop_addr){
        this.shop_addr = shop_addr;
    }
    public void setCounty(String county){
        this.county = county;
    }
    public void setSale_num(String sale_num){
        this.sale_num = sale_num;
    }
    public void setType3_id(String type3_id){
        this.type3_id = type3_id;
    }
    public void setMust_buy(String must_buy){
        this.must_buy = must_buy;
    }
    public void setBaoshui(String baoshui){
        this.baoshui = baoshui;
    }
    public void setCollect(int collect){
        this.collect = collect;
    }
    public void setShop_tel(String shop_tel){
        this.shop_tel = shop_tel;
    }
    public void setLimit_buy(String limit_buy){
        this.limit_buy = limit_buy;
    }
    public void setProduct_name(String product_name){
        this.product_name = product_name;
    }
    public void setAttribute(List<AttributeEntity> attribute){
        this.attribute = attribute;
    }
    public void setType1_id(String type1_id){
        this.type1_id = type1_id;
    }
    public void setIs_flag(String is_flag){
        this.is_flag = is_flag;
    }
    public void setCountry_url(String country_url){
        this.country_url = country_url;
    }
    /**
     * setShoplist, like the other list setters, keeps the given reference.
     */
    public void setShoplist(List<ShoplistEntity> shoplist){
        this.shoplist = shoplist;
    }
    public void setAc_type(int ac_type){
        this.ac_type = ac_type;
    }
    public void setBrands_id(String brands_id){
        this.brands_id = brands_id;
    }
    public void setVipid(String vipid){
        this.vipid = vipid;
    }
    public void setVersion_id(String version_id){
        this.version_id = version_id;
    }
    public void setShop_name(String shop_name){
        this.shop_name = shop_name;
    }
    public void setDetail_img0(String detail_img0){
        this.detail_img0 = detail_img0;
    }
    public void setTuijian(List<TuijianEntity> tuijian){
        this.tuijian = tuijian;
    }
    public void setMarket_price(String market_price){
        this.market_price = market_price;
    }
    public void setDetail_img2(String detail_img2){
        this.detail_img2 = detail_img2;
    }
    public void setDetail_img1(String detail_img1){
        this.detail_img1 = detail_img1;
    }
    public void setDetail_img4(String detail_img4){
        this.detail_img4 = detail_img4;
    }
    public void setDetail_img3(String detail_img3){
        this.detail_img3 = detail_img3;
    }
    public void setIs_app(String is_app){
        this.is_app = is_app;
    }
    public void setDetail_img5(String detail_img5){
        this.detail_img5 = detail_img5;
    }
    public void setInitial_total(String initial_total){
        this.initial_total = initial_total;
    }
    /**
     * Getters return fields exactly as stored; none substitutes a default for null.
     */
    public String getApp_price(){
        return this.app_price;
    }
    public String getTotal(){
        return this.total;
    }
    public String getOversea(){
        return this.oversea;
    }
    public int getCount(){
        return this.count;
    }
    public String getProduct_id(){
        return this.product_id;
    }
    public PromoEntity getPromo(){
        return this.promo;
    }
    public String getIntroduce(){
        return this.introduce;
    }
    public String getIs_app_price(){
        return this.is_app_price;
    }
    public String getVip_name(){
        return this.vip_name;
    }
    public String getMastermap(){
        return this.mastermap;
    }
    public String getCountry_name(){
        return this.country_name;
    }
    public String getCity(){
        return this.city;
    }
    public String getTend_time(){
        return this.tend_time;
    }
    public String getProvince(){
        return this.province;
    }
    public String getIs_ext(){
        return this.is_ext;
    }
    public String getType2_id(){
        return this.type2_id;
    }
    public String getShop_id(){
        return this.shop_id;
    }
    public String getIs_post(){
        return this.is_post;
    }
    public ContentsEntity getContents(){
        return this.contents;
    }
    public String getVip_price(){
        return this.vip_price;
    }
    public String getBrands_name(){
        return this.brands_name;
    }
    public String getProduct_ad(){
        return this.product_ad;
    }
    /**
     * getSku returns the live list, so adding or removing items through it changes this object.
     */
    public List<SkuEntity> getSku(){
        return this.sku;
    }
    public int getPromotion_price(){
        return this.promotion_price;
    }
    public String getType4_id(){
        return this.type4_id;
    }
    public String getCountry(){
        return this.country;
    }
    public String getShop_addr(){
        return this.shop_addr;
    }
    public String getCounty(){
        return this.county;
    }
    public String getSale_num(){
        return this.sale_num;
    }
    public String getType3_id(){
        return this.type3_id;
    }
    public String getMust_buy(){
        return this.must_buy;
    }
    public String getBaoshui(){
        return this.baoshui;
    }
    public int getCollect(){
        return this.collect;
    }
    public String getShop_tel(){
        return this.shop_tel;
    }
    public String getLimit_buy(){
        return this.limit_buy;
    }
    public String getProduct_name(){
        return this.product_name;
    }
    public List<AttributeEntity> getAttribute(){
        return this.attribute;
    }
    public String getType1_id(){
        return this.type1_id;
    }
    public String getIs_flag(){
        return this.is_flag;
    }
    public String getCountry_url(){
        return this.country_url;
    }
    /**
     * getShoplist and getTuijian likewise return the stored lists themselves.
     */
    public List<ShoplistEntity> getShoplist(){
        return this.shoplist;
    }
    public int getAc_type(){
        return this.ac_type;
    }
    public String getBrands_id(){
        return this.brands_id;
    }
    public String getVipid(){
        return this.vipid;
    }
    public String getVersion_id(){
        return this.version_id;
    }
    public String getShop_name(){
        return this.shop_name;
    }
    public String getDetail_img0(){
        return this.detail_img0;
    }
    public List<TuijianEntity> getTuijian(){
        return this.tuijian;
    }
    public String getMarket_price(){
        return this.market_price;
    }
    public String getDetail_img2(){
        return this.detail_img2;
    }
    public String getDetail_img1(){
        return this.detail_img1;
    }
    public String getDetail_img4(){
        return this.detail_img4;
    }
    public String getDetail_img3(){
        return this.detail_img3;
    }
    public String getIs_app(){
        return this.is_app;
    }
    public String getDetail_img5(){
        return this.detail_img5;
    }
    /**
     * getInitial_total returns text, so any numeric use of it, as with total, needs conversion by
     * the caller.
     */
    public String getInitial_total(){
        return this.initial_total;
    }

}
