/*
 * Gathers one product record into a single mutable object: dozens of scalar fields, six numbered
 * image fields and lists of Coupon, ProductProperty, Tuijian, Promise2, CuXiao, Sku and Shoplist
 * elements. Each field has a getter and setter that only read or assign, with no validation,
 * parsing or defaulting, so values come out exactly as stored. Most fields are private, but
 * youfei, shoppost, defaultpost, tejia and guan are public, so they can also be changed without
 * their setters. List setters keep the caller's List reference rather than a copy, so later
 * changes to that list show through the getters.
 */
package com.solderio.shop.model;

import com.solderio.shop.bean.Shoplist;
import com.solderio.shop.bean.Tuijian;

import java.util.List;

/**
 * Declares no superclass and overrides nothing, so it keeps Object's equals and hashCode: two
 * instances holding the same values are not equal.
 */
public class Spxq {
	
	/**
	 * Same name as SellerShop's shopZid apart from case style; nothing shown copies values between
	 * the two classes. Under JavaBeans naming the accessors below expose the property as shop_zid.
	 */
	private String shop_zid; 
	
	public String getShop_zid() {
		return shop_zid;
	}
	public void setShop_zid(String shop_zid) {
		this.shop_zid = shop_zid;
	}
	/**
	 * Fields such as vip_price, app_price and market_price are Strings while promotion_price is an
	 * int, so comparing or combining them means the caller parses the String ones first; a String
	 * left unset is null.
	 */
	private String vip_price;
	private String act;
	private String app_price;
	private String total;
	private String oversea;
	private String product_id;
	/**
	 * count, promotion_price, collect, vip_endtime and jifen are ints and default to 0, so an
	 * unset value cannot be told apart from an explicit 0.
	 */
	private int count;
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
	private String brands_name;
	private String product_ad;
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
	private String type1_id;
	private String is_flag;

	private String country_url;
	private String ac_type;
	private int vip_endtime;
	private String brands_id;
	private String vipid;
	private String version_id;
	private String shop_name;
	/**
	 * The six detail_img fields are separate Strings, not an array or list, and are declared out
	 * of numeric order; adding another image slot means a new field plus its own getter and
	 * setter.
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
	
	/**
	 * A public field that also has accessors, so code may read or assign youfei either way and
	 * both routes see the same value.
	 */
	public String youfei;

	public String getYoufei() {
		return youfei;
	}

	public void setYoufei(String youfei) {
		this.youfei = youfei;
	}

	
	/**
	 * SellerShop also has a field named shoppost; here it is public, like defaultpost below.
	 */
	public String shoppost;



	public String getShoppost() {
		return shoppost;
	}

	public void setShoppost(String shoppost) {
		this.shoppost = shoppost;
	}

	public String defaultpost;

	public String getDefaultpost() {
		return defaultpost;
	}

	public void setDefaultpost(String defaultpost) {
		this.defaultpost = defaultpost;
	}

	
	
	/**
	 * The lists start null, not empty, until a setter runs, so readers need a null check before
	 * iterating.
	 */
	private List<Coupon> coupon;
	
	private List<ProductProperty> attribute;
	
	/**
	 * Tuijian, like Shoplist, is imported from the bean package rather than this model package.
	 */
	private List<Tuijian> list_tuijian;

	public List<ProductProperty> getAttribute() {
		return attribute;
	}

	/**
	 * Keeps the given reference, so caller and this object share one list; passing null clears it.
	 */
	public void setAttribute(List<ProductProperty> attribute) {
		this.attribute = attribute;
	}

	public List<Tuijian> getList_tuijian() {
		return list_tuijian;
	}

	public void setList_tuijian(List<Tuijian> list_tuijian) {
		this.list_tuijian = list_tuijian;
	}

	/**
	 * The setters from here on are each a single assignment; they accept null and overwrite any
	 * earlier value without merging.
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

	/**
	 * Unlike setVip_price, this takes an int, so a value with a fractional part has to be rounded
	 * or scaled by the caller before it can be stored.
	 */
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
	 * The getters from here on return the stored value directly: null for a String never set and 0
	 * for an int never set.
	 */
	public String getApp_price() {
		return this.app_price;
	}

	public String getTotal() {
		return this.total;
	}

	public String getOversea() {
		return this.oversea;
	}

	public String getProduct_id() {
		return this.product_id;
	}

	public int getCount() {
		return this.count;
	}

	public String getIntroduce() {
		return this.introduce;
	}

	public String getIs_app_price() {
		return this.is_app_price;
	}

	public String getVip_name() {
		return this.vip_name;
	}

	public String getMastermap() {
		return this.mastermap;
	}

	public String getCountry_name() {
		return this.country_name;
	}

	public String getCity() {
		return this.city;
	}

	public String getTend_time() {
		return this.tend_time;
	}

	public String getProvince() {
		return this.province;
	}

	public String getIs_ext() {
		return this.is_ext;
	}

	public String getType2_id() {
		return this.type2_id;
	}

	public String getShop_id() {
		return this.shop_id;
	}

	public String getIs_post() {
		return this.is_post;
	}

	public String getVip_price() {
		return this.vip_price;
	}

	public String getBrands_name() {
		return this.brands_name;
	}

	public String getProduct_ad() {
		return this.product_ad;
	}

	public int getPromotion_price() {
		return this.promotion_price;
	}

	public String getType4_id() {
		return this.type4_id;
	}

	public String getCountry() {
		return this.country;
	}

	public String getShop_addr() {
		return this.shop_addr;
	}

	public String getCounty() {
		return this.county;
	}

	public String getSale_num() {
		return this.sale_num;
	}

	public String getType3_id() {
		return this.type3_id;
	}

	public String getMust_buy() {
		return this.must_buy;
	}

	public String getBaoshui() {
		return this.baoshui;
	}

	public int getCollect() {
		return this.collect;
	}

	public String getShop_tel() {
		return this.shop_tel;
	}

	public String getLimit_buy() {
		return this.limit_buy;
	}

	public String getProduct_name() {
		return this.product_name;
	}

	public String getType1_id() {
		return this.type1_id;
	}

	public String getIs_flag() {
		return this.is_flag;
	}

	public String getCountry_url() {
		return this.country_url;
	}

	public String getAc_type() {
		return this.ac_type;
	}

	public int getVip_endtime() {
		return this.vip_endtime;
	}

	public String getBrands_id() {
		return this.brands_id;
	}

	public String getVipid() {
		return this.vipid;
	}

	public String getVersion_id() {
		return this.version_id;
	}

	public String getShop_name() {
		return this.shop_name;
	}

	public String getDetail_img0() {
		return this.detail_img0;
	}

	public String getMarket_price() {
		return this.market_price;
	}

	public String getDetail_img2() {
		return this.detail_img2;
	}

	public String getDetail_img1() {
		return this.detail_img1;
	}

	public String getDetail_img4() {
		return this.detail_img4;
	}

	public String getDetail_img3() {
		return this.detail_img3;
	}

	public String getIs_app() {
		return this.is_app;
	}

	public String getDetail_img5() {
		return this.detail_img5;
	}

	public String getInitial_total() {
		return this.initial_total;
	}

	/**
	 * Element type is Promise2; getPromise and setPromise share the list reference the same way as
	 * the other list fields.
	 */
	private List<Promise2> promise;

	public List<Promise2> getPromise() {
		return promise;
	}

	public void setPromise(List<Promise2> promise) {
		this.promise = promise;
	}
	
	private int jifen;

	public int getJifen() {
		return jifen;
	}

	public void setJifen(int jifen) {
		this.jifen = jifen;
	}

	/**
	 * discount is private while tejia and guan next to it are public, so only discount is confined
	 * to its accessors.
	 */
	private String discount;
	public String tejia;
	public String guan;

	public String getGuan() {
		return guan;
	}

	public void setGuan(String guan) {
		this.guan = guan;
	}

	public String getTejia() {
		return tejia;
	}

	public void setTejia(String tejia) {
		this.tejia = tejia;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	/**
	 * Held under the name huodong with element type CuXiao; the accessors keep that name, so the
	 * bean property is huodong.
	 */
	private List<CuXiao> huodong;

	public List<CuXiao> getHuodong() {
		return huodong;
	}

	public void setHuodong(List<CuXiao> huodong) {
		this.huodong = huodong;
	}

	
	/**
	 * status is a String, so any text is accepted; nothing here limits it to a fixed set of
	 * values.
	 */
	private String status;
	/**
	 * The Sku list follows the same rules as the others: null until set and shared by reference.
	 */
	private List<Sku> sku;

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
	 * Shoplist elements come from the bean package; the list is held by reference like the rest.
	 */
	private List<Shoplist> shoplist;
	
	public List<Shoplist> getShoplist() {
		return shoplist;
	}

	public void setShoplist(List<Shoplist> shoplist) {
		this.shoplist = shoplist;
	}

	
	public List<Coupon> getCoupon() {
		return coupon;
	}

	public void setCoupon(List<Coupon> coupon) {
		this.coupon = coupon;
	}
	
	/**
	 * is_act and act are separate fields with separate accessors; setting one leaves the other
	 * unchanged.
	 */
	private String is_act;
	
	public String getIs_act() {
		return is_act;
	}

	public void setIs_act(String is_act) {
		this.is_act = is_act;
	}

	/**
	 * getAct and setAct are the only accessors for act, declared at the end though the field sits
	 * near the top.
	 */
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}
	
	
}
