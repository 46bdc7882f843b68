/*
 * Describes one product entry: its id, name, image reference, flags and several prices kept as
 * text, plus a list of LikeGues items and an H5 switch. Accessors only store and return their
 * fields.
 */
package com.solderio.shop.bean;

import java.util.List;

public class Autoviewpager2Item {
	private String product_id;
	private String is_app;
	private String product_name;
	private String mastermap;
	private String is_flag;
	private String oversea;
	private String is_app_price;
	/**
	 * The app, vip and market prices are Strings, so ordering or arithmetic on them needs parsing
	 * first; as text, "10" sorts before "9".
	 */
	private String app_price;
	private String vip_price;
	private String market_price;
	private List<LikeGues> pt;
	public String getIs_app() {
		return is_app;
	}
	public void setIs_app(String is_app) {
		this.is_app = is_app;
	}
	/**
	 * Returns the stored list itself, so changes a caller makes to it are seen by this item.
	 */
	public List<LikeGues> getPt() {
		return pt;
	}
	public void setPt(List<LikeGues> pt){
		this.pt = pt;
	}
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public String getMastermap() {
		return mastermap;
	}
	public void setMastermap(String mastermap) {
		this.mastermap = mastermap;
	}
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
	public String getIs_app_price() {
		return is_app_price;
	}
	public void setIs_app_price(String is_app_price) {
		this.is_app_price = is_app_price;
	}
	public String getApp_price() {
		return app_price;
	}
	public void setApp_price(String app_price) {
		this.app_price = app_price;
	}
	public String getVip_price() {
		return vip_price;
	}
	public void setVip_price(String vip_price) {
		this.vip_price = vip_price;
	}
	public String getMarket_price() {
		return market_price;
	}
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	private String total;
	
	
	private boolean isH5;

	/**
	 * The primitive field defaults to false; isH5 and setH5 give the JavaBeans property name h5,
	 * while the field is named isH5.
	 */
	public boolean isH5() {
		return isH5;
	}

	public void setH5(boolean h5) {
		isH5 = h5;
	}
}
