/*
 * Describes one product entry tied to a shop, with ids for product, shop and sku, display text,
 * flags, prices and total kept as Strings, plus a list of LikeGues items. Each setter and getter
 * only stores or returns its own field without checks.
 */
package com.solderio.shop.bean;

import java.util.List;

public class Caicai {
	private String product_id;
	private String shop_id;
	private String shop_name;
	private String product_name;
	private String product_ad;
	private String mastermap;
	private String is_flag;
	private String oversea;
	private String is_app_price;
	private String app_price;
	private String vip_price;
	private String market_price;
	private String total;
	private String sku_id;
	/**
	 * pt is public as well as having accessors, so code can replace or null it directly without
	 * going through setPt; both routes write the same field.
	 */
	public List<LikeGues> pt;
	/**
	 * Hands back the same list object, so adding to or clearing it changes this entry.
	 */
	public List<LikeGues> getPt() {
		return pt;
	}
	public void setPt(List<LikeGues> pt){
		this.pt = pt;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public void setProduct_ad(String product_ad) {
		this.product_ad = product_ad;
	}
	public void setMastermap(String mastermap) {
		this.mastermap = mastermap;
	}
	public void setIs_flag(String is_flag) {
		this.is_flag = is_flag;
	}
	public void setOversea(String oversea) {
		this.oversea = oversea;
	}
	public void setIs_app_price(String is_app_price) {
		this.is_app_price = is_app_price;
	}
	public void setApp_price(String app_price) {
		this.app_price = app_price;
	}
	public void setVip_price(String vip_price) {
		this.vip_price = vip_price;
	}
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	/**
	 * total is stored as text with no link to the price fields; setting a price does not change
	 * it, and setting total does not change any price.
	 */
	public void setTotal(String total) {
		this.total = total;
	}
	public void setSku_id(String sku_id) {
		this.sku_id = sku_id;
	}
	public String getProduct_id() {
		return product_id;
	}
	public String getShop_id() {
		return shop_id;
	}
	public String getShop_name() {
		return shop_name;
	}
	public String getProduct_name() {
		return product_name;
	}
	public String getProduct_ad() {
		return product_ad;
	}
	public String getMastermap() {
		return mastermap;
	}
	public String getIs_flag() {
		return is_flag;
	}
	public String getOversea() {
		return oversea;
	}
	public String getIs_app_price() {
		return is_app_price;
	}
	public String getApp_price() {
		return app_price;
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
	public String getSku_id() {
		return sku_id;
	}
}
