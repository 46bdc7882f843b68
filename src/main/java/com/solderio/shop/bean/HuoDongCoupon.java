/*
 * Holds one coupon as ten String fields and one int field, get, each with a getter and setter and
 * no validation. Times and amounts are text, so comparing them needs parsing by the caller.
 */
package com.solderio.shop.bean;

/**
 * 抢优惠劵实体类
 */

public class HuoDongCoupon {
	
	private String id;
	private String coupon_title;
	private String is_type;
	private String man;
	/**
	 * add_time and end_time are stored as raw strings; nothing here checks their format or order.
	 */
	private String add_time;
	private String end_time;
	private String price;
	private String shop_id;
	private String img;
	/**
	 * A primitive int, so it reads 0 when never set, while the String fields read null.
	 */
	private int get;
	private String leibie;
	
	
	public String getLeibie() {
		return leibie;
	}
	public void setLeibie(String leibie) {
		this.leibie = leibie;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setCoupon_title(String coupon_title) {
		this.coupon_title = coupon_title;
	}
	public void setIs_type(String is_type) {
		this.is_type = is_type;
	}
	public void setMan(String man) {
		this.man = man;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setGet(int get) {
		this.get = get;
	}
	public String getId() {
		return id;
	}
	public String getCoupon_title() {
		return coupon_title;
	}
	public String getIs_type() {
		return is_type;
	}
	public String getMan() {
		return man;
	}
	public String getAdd_time() {
		return add_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public String getPrice() {
		return price;
	}
	public String getShop_id() {
		return shop_id;
	}
	public String getImg() {
		return img;
	}
	public int getGet() {
		return get;
	}
	
	


}
