/*
 * Holds one order item with boxed numbers (Double prices, Integer counts) beside String ids, flags
 * and names, all behind plain getters and setters. Because the numbers are boxed, any of them may
 * be null, and unboxing a null getter result into a double or int throws NullPointerException.
 * toString prints most fields for logging but leaves out status, shoppost and promotion_id.
 */
package com.solderio.shop.bean;

/**
 * 订单 商品
 * 
 */

public class Goods{
	private String shop_id;
	private String is_post;
	private String product_name;
	private Double vip_price;
	private String is_app_price;
	private String mastermap;
	/**
	 * Stored as given; nothing ties it to vip_price, app_price or the quantity fields.
	 */
	private Double total_fee;
	private Double app_price;
	/**
	 * total and buynums are separate fields with the same documented meaning; setting one never
	 * updates the other.
	 */
	private Integer total;  //购买数量
	private String oversea;
	private String product_id;
	private String shop_name;
	private String cart_id;
	private Double market_price;
	/**
	 * An Integer, so comparing it with a requested quantity needs a null check first.
	 */
	private Integer inventory;
	private String sku_name;
	private String sku_id;
	private Integer buynums;			//购买数量
	private String promotion_id;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Declared after its accessors; plain text, and no code here sets it.
	 */
	private String status;//添加失败情况

	public String getPromotion_id() {
		return promotion_id;
	}

	public void setPromotion_id(String promotion_id) {
		this.promotion_id = promotion_id;
	}

	/**
	 * A String, not a boolean, like the other flag fields.
	 */
	private String shoppost;//是否是单商品

	public String getShoppost() {
		return shoppost;
	}

	public void setShoppost(String shoppost) {
		this.shoppost = shoppost;
	}

	public void setApp_price(Double app_price) {
		this.app_price = app_price;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public void setOversea(String oversea) {
		this.oversea = oversea;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setIs_post(String is_post) {
		this.is_post = is_post;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setVip_price(Double vip_price) {
		this.vip_price = vip_price;
	}

	public void setIs_app_price(String is_app_price) {
		this.is_app_price = is_app_price;
	}

	public void setMastermap(String mastermap) {
		this.mastermap = mastermap;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setCart_id(String cart_id) {
		this.cart_id = cart_id;
	}

	public void setMarket_price(Double market_price) {
		this.market_price = market_price;
	}

	public void setTotal_fee(Double total_fee) {
		this.total_fee = total_fee;
	}

	public void setInventory(Integer inventory) {
		this.inventory = inventory;
	}

	public void setSku_name(String sku_name) {
		this.sku_name = sku_name;
	}

	public void setSku_id(String sku_id) {
		this.sku_id = sku_id;
	}

	public void setBuynums(Integer buynums) {
		this.buynums = buynums;
	}

	public Double getApp_price() {
		return app_price;
	}

	public Integer getTotal() {
		return total;
	}

	public String getOversea() {
		return oversea;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getIs_post() {
		return is_post;
	}

	public String getProduct_name() {
		return product_name;
	}

	public Double getVip_price() {
		return vip_price;
	}

	public String getIs_app_price() {
		return is_app_price;
	}

	public String getMastermap() {
		return mastermap;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getCart_id() {
		return cart_id;
	}

	public Double getMarket_price() {
		return market_price;
	}

	public Double getTotal_fee() {
		return total_fee;
	}

	public Integer getInventory() {
		return inventory;
	}

	public String getSku_name() {
		return sku_name;
	}

	public String getSku_id() {
		return sku_id;
	}

	public Integer getBuynums() {
		return buynums;
	}


	/**
	 * Values are concatenated, so a null field prints as null. Every field except total_fee is
	 * wrapped in single quotes, numbers included: total 2 prints as total='2'.
	 */
	@Override
	public String toString() {
		return "goods{" +
				"app_price='" + app_price + '\'' +
				", total='" + total + '\'' +
				", oversea='" + oversea + '\'' +
				", product_id='" + product_id + '\'' +
				", shop_id='" + shop_id + '\'' +
				", is_post='" + is_post + '\'' +
				", product_name='" + product_name + '\'' +
				", vip_price='" + vip_price + '\'' +
				", is_app_price='" + is_app_price + '\'' +
				", mastermap='" + mastermap + '\'' +
				", shop_name='" + shop_name + '\'' +
				", cart_id='" + cart_id + '\'' +
				", market_price='" + market_price + '\'' +
				", total_fee=" + total_fee +
				", inventory='" + inventory + '\'' +
				", sku_name='" + sku_name + '\'' +
				", sku_id='" + sku_id + '\'' +
				", buynums='" + buynums + '\'' +
				'}';
	}
	
}
