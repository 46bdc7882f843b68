/*
 * Holds one product entry: ids, names, image fields, several price and flag strings, and a list of
 * LikeGues in pt. Every accessor stores or returns its field unchanged, so no price is derived
 * from another here, and app_price, vip_price, market_price and discount must each be set by the
 * caller.
 */
package com.solderio.shop.entity;

import com.solderio.shop.bean.LikeGues;

import java.util.List;

public class SeaResEntity {

	/**
	 * Each item carries its own total string, and nothing here fills it in or checks it.
	 */
	private String total; 
	private String oversea; 
	/**
	 * discount is stored beside app_price and market_price but is not computed from them, so
	 * changing a price leaves discount unchanged.
	 */
	private String app_price; 
	private String discount; 
	private String market_price; 
	private String product_id ;
	private String product_name;
	private String vip_price;
	private String brands_id;
	private String brands_name;
	private String product_ad;
	
	/**
	 * is_app and is_app_price are independent strings. Setting one sets neither the other nor
	 * app_price.
	 */
	private String is_app ;
	private String is_app_price;
	
	private String type2_id ; 
	 private String detail_img1 ; 
	 private String mastermap ; 
	 private String is_flag;
	 /**
	  * pt is public, so code can read or replace it directly as well as through getPt and setPt.
	  * Both paths work on the same list reference, which is null until it is assigned.
	  */
	 public List<LikeGues> pt ;
	public String getIs_app() {
		return is_app;
	}
	public void setIs_app(String is_app) {
		this.is_app = is_app;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public List<LikeGues> getPt() {
		return pt;
	}
	public void setPt(List<LikeGues> pt) {
		this.pt = pt;
	}
	public void setProduct_id(String product_id){
		this.product_id = product_id ;
	}
	public void setProduct_name(String product_name){
		this.product_name = product_name ;
	}
	public void setProduct_ad(String product_ad){
		this.product_ad = product_ad ;
	}
	public void setVip_price(String vip_price){
		this.vip_price = vip_price ;
	}
	public void setMarket_price(String market_price){
		this.market_price = market_price ;
	}
	public void setMastermap(String mastermap){
		this.mastermap = mastermap ;
	}
	public void setDetail_img1(String detail_img1){
		this.detail_img1 = detail_img1 ;
	}
	public void setType2_id(String type2_id){
		this.type2_id = type2_id ;
	}
	public void setBrands_id(String brands_id){
		this.brands_id = brands_id ;
	}
	public void setBrands_name(String brands_name){
		this.brands_name = brands_name ;
	}
	public void setIs_flag(String is_flag){
		this.is_flag = is_flag ;
	}
	public String getProduct_id(){
		return product_id ;
	}
	public String getProduct_name(){
		return product_name ;
	}
	public String getProduct_ad(){
		return product_ad ;
	}
	public String getVip_price(){
		return vip_price ;
	}
	public String getMarket_price(){
		return market_price ;
	}
	public String getMastermap(){
		return mastermap ;
	}
	public String getDetail_img1(){
		return detail_img1 ;
	}
	public String getType2_id(){
		return type2_id ;
	}
	public String getBrands_id(){
		return brands_id ;
	}
	public String getBrands_name(){
		return brands_name ;
	}
	public String getIs_flag(){
		return is_flag ;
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
	public void setDiscount(String discount) {
	 this.discount = discount;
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
	public String getDiscount() {
	 return discount;
	 }
}
