/*
 * Holds one promotion as sixteen String fields, each with a getter and setter and no logic. Eleven
 * fields are declared at the top and five after the accessors; Java accepts members in any order,
 * so both groups behave alike. Every value, including times, prices and discounts, stays as text,
 * so a caller must parse it before any arithmetic or comparison.
 */
package com.solderio.shop.bean;

/**
 * 活动实体类
 */

public class HuodongEntity {
	private String promotion_name;
	/**
	 * promotion_starttime and promotion_endtime are raw strings; no check keeps the start before
	 * the end.
	 */
	private String promotion_starttime;
	private String promotion_endtime;
	private String promotion_type;
	private String place;
	private String discount;
	private String pro_money;
	private String reduce_why;
	/**
	 * full_price and reduce_price are independent Strings; nothing here checks that the reduction
	 * is below the full price.
	 */
	private String full_price;
	private String reduce_price;
	private String promotion_remark;
	
	public void setPromotion_name(String promotion_name) {
		this.promotion_name = promotion_name;
	}
	public void setPromotion_starttime(String promotion_starttime) {
		this.promotion_starttime = promotion_starttime;
	}
	public void setPromotion_endtime(String promotion_endtime) {
		this.promotion_endtime = promotion_endtime;
	}
	public void setPromotion_type(String promotion_type) {
		this.promotion_type = promotion_type;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public void setPro_money(String pro_money) {
		this.pro_money = pro_money;
	}
	public void setReduce_why(String reduce_why) {
		this.reduce_why = reduce_why;
	}
	public void setFull_price(String full_price) {
		this.full_price = full_price;
	}
	public void setReduce_price(String reduce_price) {
		this.reduce_price = reduce_price;
	}
	public void setPromotion_remark(String promotion_remark) {
		this.promotion_remark = promotion_remark;
	}
	public String getPromotion_name() {
		return promotion_name;
	}
	public String getPromotion_starttime() {
		return promotion_starttime;
	}
	public String getPromotion_endtime() {
		return promotion_endtime;
	}
	public String getPromotion_type() {
		return promotion_type;
	}
	public String getPlace() {
		return place;
	}
	public String getDiscount() {
		return discount;
	}
	public String getPro_money() {
		return pro_money;
	}
	public String getReduce_why() {
		return reduce_why;
	}
	public String getFull_price() {
		return full_price;
	}
	public String getReduce_price() {
		return reduce_price;
	}
	public String getPromotion_remark() {
		return promotion_remark;
	}
	public void setManner_number(String manner_number) {
		this.manner_number = manner_number;
	}
	public void setAstrict(String astrict) {
		this.astrict = astrict;
	}
	public void setProduct_ids(String product_ids) {
		this.product_ids = product_ids;
	}
	public void setGifts(String gifts) {
		this.gifts = gifts;
	}
	public void setPromotion_img(String promotion_img) {
		this.promotion_img = promotion_img;
	}
	public String getManner_number() {
		return manner_number;
	}
	public String getAstrict() {
		return astrict;
	}
	public String getProduct_ids() {
		return product_ids;
	}
	public String getGifts() {
		return gifts;
	}
	public String getPromotion_img() {
		return promotion_img;
	}
	private String manner_number;
	private String astrict;
	/**
	 * Held as one String, stored and returned unchanged.
	 */
	private String product_ids;
	private String gifts;
	/**
	 * Returned exactly as stored; nothing here loads or checks it.
	 */
	private String promotion_img;
	
	

}
