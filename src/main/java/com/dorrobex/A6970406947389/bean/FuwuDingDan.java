/*
 * Holds one order line: product, sku and shop identifiers, names, an image, several price fields
 * with an is_app_price flag, stock, quantity, post and overseas flags, a promotion id, a cart id
 * and an int total_fee. It has every field of Goods except shoppost, and adds is_flag and
 * vip_price_source. No code converts between the two classes. Each field has a plain setter and
 * getter with nothing computed between them.
 */
package com.dorrobex.A6970406947389.bean;

public class FuwuDingDan {

	/**
	 * is_flag is text, and nothing here maps it to a boolean, so callers must compare its string
	 * value.
	 */
	private String is_flag;
    private String is_app_price;
	private String app_price;
	private String product_name;
	private String shop_name;
	private String mastermap;
	private String vip_price;
	private String market_price;
	private String total;
	private String shop_id;
	private String promotion_id;
	private String is_post;
	private String oversea;
	/**
	 * vip_price_source is a separate field from vip_price, and setting one does not change the
	 * other.
	 */
	private String vip_price_source;
	private String sku_name;
	private String inventory;
	private String sku_id;
	private String product_id;
	/**
	 * buynums and inventory are Strings, so any check of quantity against stock must parse both;
	 * no such check is made here.
	 */
	private String buynums;
	
	
	private String cart_id;
	/**
	 * total_fee is the only numeric field. As an int it reads 0 when unset, and nothing in this
	 * class derives it from the price and quantity strings.
	 */
	private int total_fee;//总价
	
 	public void setIs_flag(String is_flag) {
		this.is_flag = is_flag;
	}
	public void setIs_app_price(String is_app_price) {
		this.is_app_price = is_app_price;
	}
	public void setApp_price(String app_price) {
		this.app_price = app_price;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public void setMastermap(String mastermap) {
		this.mastermap = mastermap;
	}
	public void setVip_price(String vip_price) {
		this.vip_price = vip_price;
	}
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public void setIs_post(String is_post) {
		this.is_post = is_post;
	}
	public void setOversea(String oversea) {
		this.oversea = oversea;
	}
	public void setVip_price_source(String vip_price_source) {
		this.vip_price_source = vip_price_source;
	}
	public void setSku_name(String sku_name) {
		this.sku_name = sku_name;
	}
	public void setInventory(String inventory) {
		this.inventory = inventory;
	}
	public void setSku_id(String sku_id) {
		this.sku_id = sku_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public void setBuynums(String buynums) {
		this.buynums = buynums;
	}
	public void setCart_id(String cart_id) {
		this.cart_id = cart_id;
	}
	public void setTotal_fee(int total_fee) {
		this.total_fee = total_fee;
	}
	public void setPromotion_id(String promotion_id) {
		this.promotion_id = promotion_id;
	}
	public String getIs_flag() {
		return is_flag;
	}
	public String getIs_app_price() {
		return is_app_price;
	}
	public String getApp_price() {
		return app_price;
	}
	public String getProduct_name() {
		return product_name;
	}
	public String getShop_name() {
		return shop_name;
	}
	public String getMastermap() {
		return mastermap;
	}
	public String getVip_price() {
		return vip_price;
	}
	public String getMarket_price() {
		return market_price;
	}
	public String getTotal() {
		return total;
	}
	public String getShop_id() {
		return shop_id;
	}
	public String getIs_post() {
		return is_post;
	}
	public String getOversea() {
		return oversea;
	}
	public String getVip_price_source() {
		return vip_price_source;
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
	public String getProduct_id() {
		return product_id;
	}
	public String getBuynums() {
		return buynums;
	}
	public String getCart_id() {
		return cart_id;
	}
	public int getTotal_fee() {
		return total_fee;
	}
	public String getPromotion_id() {
		return promotion_id;
	}
	
	
	
	
	
}
