/*
 * Describes one product entry, mostly as string fields. It holds product, sku, shop and cart
 * identifiers, names and an image. It also holds market, vip and app prices with an is_app_price
 * flag, stock, quantity, post and overseas flags, a promotion id, shoppost, and an int total_fee.
 * Every setter and getter only stores or returns its field. toString lists every field except
 * promotion_id and shoppost, so those two never show in its output.
 */
package com.dorrobex.A6970406947389.bean;

public class Goods {

	/**
	 * Price fields are held as text, so arithmetic on them requires parsing and must cope with
	 * null or empty strings.
	 */
	private String app_price;
	private String total;
	private String oversea;
	private String product_id;
	private String shop_id;
	private String is_post;
	private String product_name;
	private String vip_price;
	private String is_app_price;
	private String mastermap;
	private String shop_name;
	private String cart_id;
	private String market_price;
	/**
	 * total_fee is an int and defaults to 0, which cannot be told apart from an explicit zero
	 * total.
	 */
	private int total_fee;
	private String inventory;
	private String sku_name;
	private String sku_id;
	/**
	 * buynums is a String while total_fee is an int, and nothing in this class keeps them or the
	 * price fields consistent with each other.
	 */
	private String buynums;
	private String promotion_id;
	private String shoppost;
	
	/**
	 * The promotion_id and shoppost accessors sit ahead of the others, and these two fields are
	 * left out of toString.
	 */
	public String getPromotion_id() {
		return promotion_id;
	}
	public void setPromotion_id(String promotion_id) {
		this.promotion_id = promotion_id;
	}
	public String getShoppost() {
		return shoppost;
	}
	public void setShoppost(String shoppost) {
		this.shoppost = shoppost;
	}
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
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public void setIs_post(String is_post) {
		this.is_post = is_post;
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
	public void setMastermap(String mastermap) {
		this.mastermap = mastermap;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public void setCart_id(String cart_id) {
		this.cart_id = cart_id;
	}
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	public void setTotal_fee(int total_fee) {
		this.total_fee = total_fee;
	}
	public void setInventory(String inventory) {
		this.inventory = inventory;
	}
	public void setSku_name(String sku_name) {
		this.sku_name = sku_name;
	}
	public void setSku_id(String sku_id) {
		this.sku_id = sku_id;
	}
	public void setBuynums(String buynums) {
		this.buynums = buynums;
	}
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
	public String getShop_id() {
		return shop_id;
	}
	public String getIs_post() {
		return is_post;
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
	public String getMastermap() {
		return mastermap;
	}
	public String getShop_name() {
		return shop_name;
	}
	public String getCart_id() {
		return cart_id;
	}
	public String getMarket_price() {
		return market_price;
	}
	public int getTotal_fee() {
		return total_fee;
	}
	public String getInventory() {
		return inventory;
	}
	public String getSku_name() {
		return sku_name;
	}
	public String getSku_id() {
		return sku_id;
	}
	public String getBuynums() {
		return buynums;
	}
	/**
	 * The output label is lowercase goods rather than the class name. String fields print quoted,
	 * so an unset cart_id prints cart_id='null', while an unset total_fee prints bare as
	 * total_fee=0.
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
