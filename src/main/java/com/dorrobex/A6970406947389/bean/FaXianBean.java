/*
 * Combines a list of LikeGues items with two groups of fields. The product group holds ids, name,
 * ad text, image, several price strings and an int discount; the other group holds sku_id,
 * shop_id, num and uid. The accessors just store and return values, and the field declarations are
 * spread between groups of methods. toString prints only the product group, so pt, sku_id,
 * shop_id, num and uid never appear in its output.
 */
package com.dorrobex.A6970406947389.bean;

import com.solderio.shop.bean.LikeGues;

import java.io.Serializable;
import java.util.List;

public class FaXianBean implements Serializable{

	/**
	 * pt is public as well as exposed by accessors, so code may bypass getPt and setPt, and both
	 * paths touch the same list.
	 */
	public List<LikeGues> pt;
	public List<LikeGues> getPt() {
		return pt;
	}
	public void setPt(List<LikeGues> pt) {
		this.pt = pt;
	}
	
    private String sku_id;



	public String getSku_id() {
		return sku_id;
	}
	public void setSku_id(String sku_id) {
		this.sku_id = sku_id;
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	/**
	 * num is a primitive int and reads 0 until set, which cannot be told apart from an explicit
	 * zero.
	 */
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	private String shop_id;
	private int num;
	private String uid;
	
	public void setMastermap(String mastermap) {
		this.mastermap = mastermap;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public void setIs_app_price(String is_app_price) {
		this.is_app_price = is_app_price;
	}
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	/**
	 * discount is an int while the price fields are Strings, so it needs no parsing, but a missing
	 * value still reads as 0.
	 */
	public void setDiscount(int discount) {
		this.discount = discount;
	}
	public void setVip_price(String vip_price) {
		this.vip_price = vip_price;
	}
	public void setApp_price(String app_price) {
		this.app_price = app_price;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public void setProduct_ad(String product_ad) {
		this.product_ad = product_ad;
	}
	public String getMastermap() {
		return mastermap;
	}
	public String getProduct_id() {
		return product_id;
	}
	public String getIs_app_price() {
		return is_app_price;
	}
	public String getMarket_price() {
		return market_price;
	}
	public int getDiscount() {
		return discount;
	}
	public String getVip_price() {
		return vip_price;
	}
	public String getApp_price() {
		return app_price;
	}
	public String getProduct_name() {
		return product_name;
	}
	public String getProduct_ad() {
		return product_ad;
	}
	
	private String mastermap;
	private String product_id;
	private String is_app_price;
	private String market_price;
	private int discount;
	private String vip_price;
	private String app_price;
	private String product_name;
	private String product_ad;
	/**
	 * Each String field is wrapped in single quotes while discount is printed bare. A null field
	 * prints as null inside the quotes; for example, an unset product_name gives
	 * product_name='null'.
	 */
	@Override
	public String toString() {
		return "FaXianBean{" +
				"mastermap='" + mastermap + '\'' +
				", product_id='" + product_id + '\'' +
				", is_app_price='" + is_app_price + '\'' +
				", market_price='" + market_price + '\'' +
				", discount=" + discount +
				", vip_price='" + vip_price + '\'' +
				", app_price='" + app_price + '\'' +
				", product_name='" + product_name + '\'' +
				", product_ad='" + product_ad + '\'' +
				'}';
	}
	
	
	
}
