/*
 * Holds one shop's record as twelve String fields, each with a plain getter and setter and no
 * validation or conversion. Flags, times and amounts alike stay as text, so a caller comparing
 * amounts or dates must parse them itself. Unset fields read as null.
 */
package com.solderio.shop.bean;

public class DaoDianFuBean {
	
	private String id;
	private String shop_id;
	private String shop_zid;
	/**
	 * is_onpay is a String, not a boolean, so tests on it are string comparisons against whatever
	 * value was stored.
	 */
	private String is_onpay;
	/**
	 * onpay_start and onpay_end are kept as raw text; nothing here checks that the start comes
	 * before the end.
	 */
	private String onpay_end;
	private String onpay_gifts;
	private String onpay_jian;
	private String onpay_man;
	private String onpay_policy;
	private String onpay_start;
	private String onpay_type;
	private String addtime;
	
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIs_onpay() {
		return is_onpay;
	}
	public void setIs_onpay(String is_onpay) {
		this.is_onpay = is_onpay;
	}
	public String getOnpay_end() {
		return onpay_end;
	}
	public void setOnpay_end(String onpay_end) {
		this.onpay_end = onpay_end;
	}
	public String getOnpay_gifts() {
		return onpay_gifts;
	}
	public void setOnpay_gifts(String onpay_gifts) {
		this.onpay_gifts = onpay_gifts;
	}
	public String getOnpay_jian() {
		return onpay_jian;
	}
	public void setOnpay_jian(String onpay_jian) {
		this.onpay_jian = onpay_jian;
	}
	public String getOnpay_man() {
		return onpay_man;
	}
	public void setOnpay_man(String onpay_man) {
		this.onpay_man = onpay_man;
	}
	public String getOnpay_policy() {
		return onpay_policy;
	}
	public void setOnpay_policy(String onpay_policy) {
		this.onpay_policy = onpay_policy;
	}
	public String getOnpay_start() {
		return onpay_start;
	}
	public void setOnpay_start(String onpay_start) {
		this.onpay_start = onpay_start;
	}
	public String getOnpay_type() {
		return onpay_type;
	}
	public void setOnpay_type(String onpay_type) {
		this.onpay_type = onpay_type;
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
	
	
}
