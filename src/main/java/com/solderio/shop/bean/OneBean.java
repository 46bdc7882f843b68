/*
 * Holds product data, including ids, image, name, prices, a double sale_per and an int total, and
 * is Serializable. It can be built empty and filled through setters, or built with four display
 * values through the second constructor. toString prints only those same four values.
 */
package com.solderio.shop.bean;

import java.io.Serializable;

public class OneBean implements Serializable {
	private String Uid;
	private String product_id;
	private String market_price;
	private String Uxpoint;
	
	private String shop_id;
	
	private String mastermap;
	private String product_name;
	private double sale_per;
	private String oversea;
	private String is_flag;
	
	private String is_app_price;
	private String app_price;
	private String vip_price;
	/**
	 * Primitive, so it reads 0 until setTotal is called, unlike the String price fields, which
	 * start as null.
	 */
	private int total;	
	public String getApp_price() {
		return app_price;
	}
	public void setApp_price(String app_price) {
		this.app_price = app_price;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public String getVip_price() {
		return vip_price;
	}
	public void setVip_price(String vip_price) {
		this.vip_price = vip_price;
	}
	public String getIs_app_price() {
		return is_app_price;
	}
	public void setIs_app_price(String is_app_price) {
		this.is_app_price = is_app_price;
	}
	public OneBean() {
		super();
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	/**
	 * Sets only mastermap, product_name, sale_per and market_price. Every other field keeps its
	 * default: null for Strings and 0 for total.
	 */
	public OneBean(String mastermap, String product_name, double sale_per,
			String market_price) {
		super();
		this.mastermap = mastermap;
		this.product_name = product_name;
		this.sale_per = sale_per;
		this.market_price = market_price;
	}
	public String getOversea() {
		return oversea;
	}
	public void setOversea(String oversea) {
		this.oversea = oversea;
	}
	public String getIs_flag() {
		return is_flag;
	}
	public void setIs_flag(String is_flag) {
		this.is_flag = is_flag;
	}
	/**
	 * Leaves out the ids, the prices other than market_price, the flags and total, so two beans
	 * with different ids can print the same text.
	 */
	@Override
	public String toString() {
		return "OneBean{" +
				"mastermap='" + mastermap + '\'' +
				", product_name='" + product_name + '\'' +
				", sale_per=" + sale_per +
				", market_price='" + market_price + '\'' +
				'}';
	}
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	
	public String getUid() {
		return Uid;
	}
	/**
	 * The parameter is lower-case uid while the field is Uid, so the plain assignment writes the
	 * field without needing this.
	 */
	public void setUid(String uid) {
		Uid = uid;
	}
	public String getUxpoint() {
		return Uxpoint;
	}
	public void setUxpoint(String uxpoint) {
		Uxpoint = uxpoint;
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
	public double getSale_per() {
		return sale_per;
	}
	public void setSale_per(double sale_per) {
		this.sale_per = sale_per;
	}
	public String getMarket_price() {
		return market_price;
	}
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	
}
