/*
 * Holds one product listing as private properties with plain setters and getters and no logic. The
 * prices, discount, inventory and sale_num are all Strings, so ordering or summing them needs
 * parsing and null handling. country_name and country_url are typed Object, so they accept any
 * value, and a caller must check the runtime type before using them.
 */
package com.solderio.shop.entity;

public class MBTypeShowEntitiy {

	/**
	 * app_price, market_price and vip_price are text, so comparing them as Strings misorders them.
	 * For example, "9.00" sorts after "19.90" because '9' sorts after '1', so convert prices to
	 * numbers before comparing.
	 */
	private String app_price;// 折后价格
	private String country;
	/**
	 * Declared as Object rather than String, so getCountry_name returns Object and needs a cast or
	 * a toString call before use as text. country_url is the same.
	 */
	private Object country_name;
	private Object country_url;
	private String discount;
	private String inventory;
	/**
	 * is_app_price and is_flag are Strings, so neither can act directly as a boolean condition,
	 * and either may be null.
	 */
	private String is_app_price;
	private String is_flag;
	private String market_price;// 市场价
	private String mastermap;// 缩略图
	private String oversea;
	private String product_ad;
	private String product_id;
	private String product_name;// 标题
	private String sale_num;
	private String shop_id;
	private String sku_id;
	private String sku_name;
	private String type1_id;
	private String vip_price;// 会员价格


	public String getIs_flag() {
		return is_flag;
	}
	public void setIs_flag(String is_flag) {
		this.is_flag = is_flag;
	}
	public String getOversea() {
		return oversea;
	}
	public void setOversea(String oversea) {
		this.oversea = oversea;
	}
	public void setApp_price(String app_price) {
		this.app_price = app_price;
	}
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public void setSale_num(String sale_num) {
		this.sale_num = sale_num;
	}
	public void setType1_id(String type1_id) {
		this.type1_id = type1_id;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public void setVip_price(String vip_price) {
		this.vip_price = vip_price;
	}
	public void setIs_app_price(String is_app_price) {
		this.is_app_price = is_app_price;
	}
	public void setProduct_ad(String product_ad) {
		this.product_ad = product_ad;
	}
	public void setMastermap(String mastermap) {
		this.mastermap = mastermap;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getApp_price() {
		return app_price;
	}
	public String getMarket_price() {
		return market_price;
	}
	public String getProduct_id() {
		return product_id;
	}
	public String getSale_num() {
		return sale_num;
	}
	public String getType1_id() {
		return type1_id;
	}
	public String getProduct_name() {
		return product_name;
	}
	public String getVip_price() {
		return vip_price;
	}
	public String getIs_app_price() {
		return is_app_price;
	}
	public String getProduct_ad() {
		return product_ad;
	}
	public String getMastermap() {
		return mastermap;
	}
	public String getDiscount() {
		return discount;
	}
	
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	/**
	 * Accepts an object of any type and stores it as given. A later getCountry_name caller
	 * receives exactly that object back.
	 */
	public void setCountry_name(Object country_name) {
		this.country_name = country_name;
	}
	public void setCountry_url(Object country_url) {
		this.country_url = country_url;
	}
	public void setSku_name(String sku_name) {
		this.sku_name = sku_name;
	}
	/**
	 * inventory is held as text, so a stock check against "0" must parse it first. A null value
	 * means the setter never ran.
	 */
	public void setInventory(String inventory) {
		this.inventory = inventory;
	}
	public void setSku_id(String sku_id) {
		this.sku_id = sku_id;
	}
	public String getShop_id() {
		return shop_id;
	}
	public String getCountry() {
		return country;
	}
	public Object getCountry_name() {
		return country_name;
	}
	public Object getCountry_url() {
		return country_url;
	}
	public String getSku_name() {
		return sku_name;
	}
	public String getInventory() {
		return inventory;
	}
	public String getSku_id() {
		return sku_id;
	}
}
