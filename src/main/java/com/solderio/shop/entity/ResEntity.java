/*
 * Describes one product as strings plus a list of SkuInfoEntity items, exposed through plain
 * setters and getters that do no checking. Prices, ids and flags are all strings, so market_price
 * and vip_price must be parsed before they can be compared as numbers.
 */
package com.solderio.shop.entity;

import java.util.List;

public class ResEntity {
	 private String oversea; 
	 private String mastermap; 
	 /**
	  * setSku_info keeps the caller's list object and getSku_info returns that same object. Adding
	  * to or clearing the list through either reference changes what this entity holds, and the
	  * field is null until it is set.
	  */
	 private List<SkuInfoEntity> sku_info; 
	 /**
	  * market_price and vip_price are independent strings, and nothing here keeps vip_price below
	  * market_price.
	  */
	 private String market_price; 
	 private String product_id; 
	 private String detail_img1; 
	 private String brands_name; 
	 private String vip_price; 
	 private String product_name; 
	 /**
	  * brands_id and brands_name are set separately, and nothing derives one from the other.
	  */
	 private String brands_id; 
	 private String product_ad; 
	 private String type2_id; 
	 private String is_flag; 
	
	public void setOversea(String oversea) {
	 this.oversea = oversea;
	 }
	public void setSku_info(List<SkuInfoEntity> sku_info) {
	 this.sku_info = sku_info;
	 }
	public void setMarket_price(String market_price) {
	 this.market_price = market_price;
	 }
	public void setProduct_id(String product_id) {
	 this.product_id = product_id;
	 }
	public void setDetail_img1(String detail_img1) {
	 this.detail_img1 = detail_img1;
	 }
	public void setBrands_name(String brands_name) {
	 this.brands_name = brands_name;
	 }
	public void setVip_price(String vip_price) {
	 this.vip_price = vip_price;
	 }
	public void setProduct_name(String product_name) {
	 this.product_name = product_name;
	 }
	public void setBrands_id(String brands_id) {
	 this.brands_id = brands_id;
	 }
	public void setProduct_ad(String product_ad) {
	 this.product_ad = product_ad;
	 }
	public void setType2_id(String type2_id) {
	 this.type2_id = type2_id;
	 }
	public void setMastermap(String mastermap) {
	 this.mastermap = mastermap;
	 }
	public void setIs_flag(String is_flag) {
	 this.is_flag = is_flag;
	 }
	public String getOversea() {
	 return oversea;
	 }
	public List<SkuInfoEntity> getSku_info() {
	 return sku_info;
	 }
	public String getMarket_price() {
	 return market_price;
	 }
	public String getProduct_id() {
	 return product_id;
	 }
	public String getDetail_img1() {
	 return detail_img1;
	 }
	public String getBrands_name() {
	 return brands_name;
	 }
	public String getVip_price() {
	 return vip_price;
	 }
	public String getProduct_name() {
	 return product_name;
	 }
	public String getBrands_id() {
	 return brands_id;
	 }
	public String getProduct_ad() {
	 return product_ad;
	 }
	public String getType2_id() {
	 return type2_id;
	 }
	public String getMastermap() {
	 return mastermap;
	 }
	public String getIs_flag() {
	 return is_flag;
	 }
}
