/*
 * Describes one promotion as strings: its id, type, name, place and discount, plus threshold
 * fields for spend-and-reduce and quantity conditions and a vip value. It only stores and returns
 * values. No method compares full_price, reduce_price or the counts, so any rule that applies them
 * lives in callers.
 */
package com.dorrobex.A6970406947389.bean;

public class CuXiao {

	 /**
	  * Every field is a private String, including money and count values, so callers must parse
	  * them and handle empty or non-numeric text themselves.
	  */
	 private String promotion_id;
	 private String promotion_type;
	 private String promotion_name;
	 private String place;
	 private String discount;
	 
	 private String pro_money;//营销费用
	 private String reduce_why;//减去原因
	 /**
	  * Read together with reduce_price; nothing in this class ties the two values or checks that
	  * one is smaller than the other.
	  */
	 private String full_price;//满多少钱
	 private String reduce_price;//减去多少
	 private String manner_number;//单品满几件才享受优惠
	 private String astrict;//购买多少件时候才享受优惠
	 private String vip;
	 
	 
	 
	 
	 
	 
	 
	/**
	 * vip has no format rule here, and its value is passed through unchanged.
	 */
	public String getVip() {
		return vip;
	}
	public void setVip(String vip) {
		this.vip = vip;
	}
	public String getPro_money() {
		return pro_money;
	}
	public void setPro_money(String pro_money) {
		this.pro_money = pro_money;
	}
	public String getReduce_why() {
		return reduce_why;
	}
	public void setReduce_why(String reduce_why) {
		this.reduce_why = reduce_why;
	}
	public String getFull_price() {
		return full_price;
	}
	public void setFull_price(String full_price) {
		this.full_price = full_price;
	}
	public String getReduce_price() {
		return reduce_price;
	}
	public void setReduce_price(String reduce_price) {
		this.reduce_price = reduce_price;
	}
	public String getManner_number() {
		return manner_number;
	}
	public void setManner_number(String manner_number) {
		this.manner_number = manner_number;
	}
	public String getAstrict() {
		return astrict;
	}
	public void setAstrict(String astrict) {
		this.astrict = astrict;
	}
	public void setPromotion_id(String promotion_id) {
		this.promotion_id = promotion_id;
	}
	public void setPromotion_type(String promotion_type) {
		this.promotion_type = promotion_type;
	}
	public void setPromotion_name(String promotion_name) {
		this.promotion_name = promotion_name;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getPromotion_id() {
		return promotion_id;
	}
	public String getPromotion_type() {
		return promotion_type;
	}
	public String getPromotion_name() {
		return promotion_name;
	}
	public String getPlace() {
		return place;
	}
	public String getDiscount() {
		return discount;
	}
	 
	 
}
