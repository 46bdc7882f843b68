/*
 * Holds one cart or goods entry as a mutable bag of fields: identifiers for the user, shop,
 * product and SKU, plus prices, tax, quantity, image, names and a nested Sku_info. Each accessor
 * reads or writes its field with no checks or conversion, so values, including null, come back
 * exactly as they were set. Prices and ids are Strings, so callers must parse them before doing
 * any arithmetic or numeric comparison.
 */
package com.solderio.shop.bean;

public class MyGoods {

	/**
	 * 供应商id
	 */
	public String brands_id;
	/**
	 * The fields from here on are private, except promotion_price and sku_info. Those two are
	 * public like brands_id, so they can be changed either directly or through their setters.
	 */
	private String shop_id;
	private String uid;
	private String product_id;//商品id
	private String sku_id;//sku商品id
	private String card_id;
	private String createtime;
	private String from;
	//辅材商品状态
	private String cart_status;
	//促销id
	private String promotion_id;
	//商品标识
	private String is_flag;
	//供应商id
	private String vend;
	private String vip_price;
	//促销价格
	public String promotion_price;
	//税
	private String tax;
	
	private String oversea;
	private String shop_skuid;
	//商品数量
	private Integer buynums;
	//商品图片
	private String mastermap;
	//商品名
	private String product_name;
	//市场价
	private String market_price;
	private String sku_name;
	private String shop_zid;

	public String getShop_zid(){
		return shop_zid;
	}
	public void setShop_zid(String shop_zid){
		this.shop_zid=shop_zid;
	}

	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	/**
	 * This field is public and also has accessors, so a direct assignment and setSku_info write
	 * the same field. The nested object is stored by reference, so later changes made to it show
	 * through this entry.
	 */
	public Sku_info sku_info;
	public Sku_info getSku_info() {
		return sku_info;
	}
	public void setSku_info(Sku_info sku_info) {
		this.sku_info = sku_info;
	}
	public String getCard_id() {
		return card_id;
	}
	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public String getSku_id() {
		return sku_id;
	}
	public void setSku_id(String sku_id) {
		this.sku_id = sku_id;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}

	public String getCart_status() {
		return cart_status;
	}
	public void setCart_status(String cart_status) {
		this.cart_status = cart_status;
	}
	
	public String getPromotion_id() {
		return promotion_id;
	}
	public void setPromotion_id(String promotion_id) {
		this.promotion_id = promotion_id;
	}
	
	public String getIs_flag() {
		return is_flag;
	}
	public void setIs_flag(String is_flag) {
		this.is_flag = is_flag;
	}
	
	public String getVend() {
		return vend;
	}
	public void setVend(String vend) {
		this.vend = vend;
	}
	public String getVip_price() {
		return vip_price;
	}
	public void setVip_price(String vip_price) {
		this.vip_price = vip_price;
	}
	public String getTax() {
		return tax;
	}
	public void setTax(String tax) {
		this.tax = tax;
	}
	public String getOversea() {
		return oversea;
	}
	public void setOversea(String oversea) {
		this.oversea = oversea;
	}
	public String getShop_skuid() {
		return shop_skuid;
	}
	public void setShop_skuid(String shop_skuid) {
		this.shop_skuid = shop_skuid;
	}
	/**
	 * Reads the public brands_id field, so it returns whatever was last assigned, either directly
	 * or through setBrands_id.
	 */
	public String getBrands_id() {
		return brands_id;
	}
	public void setBrands_id(String brands_id) {
		this.brands_id = brands_id;
	}
	public String getPromotion_price() {
		return promotion_price;
	}
	public void setPromotion_price(String promotion_price) {
		this.promotion_price = promotion_price;
	}
	/**
	 * Returns the boxed Integer, which is null until setBuynums is called. A caller that unboxes
	 * it to int, for example to compute buynums times a parsed price, must check for null first or
	 * it gets a NullPointerException.
	 */
	public Integer getBuynums() {
		return buynums;
	}
	public void setBuynums(Integer buynums) {
		this.buynums = buynums;
	}
	public String getMastermap() {
		return mastermap;
	}
	public void setMastermap(String mastermap) {
		this.mastermap = mastermap;
	}
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public String getMarket_price() {
		return market_price;
	}
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	public String getSku_name() {
		return sku_name;
	}
	public void setSku_name(String sku_name) {
		this.sku_name = sku_name;
	}
	
	



}
