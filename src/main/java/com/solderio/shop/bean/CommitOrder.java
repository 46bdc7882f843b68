/*
 * Collects the values for submitting an order: user, address and coupon ids, cart ids, source,
 * device and app values, flags, a buyer note, balance and promotion amounts and several list-like
 * strings. Every accessor only copies its field, so nothing checks that ids exist or that amounts
 * are in range.
 */
package com.solderio.shop.bean;

public class CommitOrder {

	private String uid;
	/**
	 * cart_ids, codelist and cash_ids are each one String, so any list they carry is encoded by
	 * the caller; this class never splits or checks it.
	 */
	private String cart_ids;
	private String post;
	private String order_from;
	private String device;
	private String appv;
	private String is_flag;
	private String shop_status;
	/**
	 * user_money and promotion are the only numeric fields and are Double wrappers; left unset
	 * they stay null, which differs from an explicit 0.0 for any code that reads them.
	 */
	private Double user_money;
	private String coupon_id;
	private String buyer_mark;
	private Double promotion;
	private String addressid;
	private String pickup;
	private String shop_zid_commit;
	private String codelist;
	private String cash_ids;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getCart_ids() {
		return cart_ids;
	}

	public void setCart_ids(String cart_ids) {
		this.cart_ids = cart_ids;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getOrder_from() {
		return order_from;
	}

	public void setOrder_from(String order_from) {
		this.order_from = order_from;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getAppv() {
		return appv;
	}

	public void setAppv(String appv) {
		this.appv = appv;
	}

	public String getIs_flag() {
		return is_flag;
	}

	public void setIs_flag(String is_flag) {
		this.is_flag = is_flag;
	}

	public String getShop_status() {
		return shop_status;
	}

	public void setShop_status(String shop_status) {
		this.shop_status = shop_status;
	}

	public Double getUser_money() {
		return user_money;
	}

	/**
	 * Accepts any Double, including negative values and null; keeping it in range is left to
	 * whoever builds the order.
	 */
	public void setUser_money(Double user_money) {
		this.user_money = user_money;
	}

	public String getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}

	public String getBuyer_mark() {
		return buyer_mark;
	}

	public void setBuyer_mark(String buyer_mark) {
		this.buyer_mark = buyer_mark;
	}

	public Double getPromotion() {
		return promotion;
	}

	public void setPromotion(Double promotion) {
		this.promotion = promotion;
	}

	public String getAddressid() {
		return addressid;
	}

	public void setAddressid(String addressid) {
		this.addressid = addressid;
	}

	public String getPickup() {
		return pickup;
	}

	public void setPickup(String pickup) {
		this.pickup = pickup;
	}

	public String getShop_zid_commit() {
		return shop_zid_commit;
	}

	public void setShop_zid_commit(String shop_zid_commit) {
		this.shop_zid_commit = shop_zid_commit;
	}

	public String getCodelist() {
		return codelist;
	}

	public void setCodelist(String codelist) {
		this.codelist = codelist;
	}

	public String getCash_ids() {
		return cash_ids;
	}

	public void setCash_ids(String cash_ids) {
		this.cash_ids = cash_ids;
	}

}
