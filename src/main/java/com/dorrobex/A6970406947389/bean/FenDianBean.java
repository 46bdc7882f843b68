/*
 * Plain holder for one branch entry, filled and read through its getters and setters. Every field
 * is a string, so the distance and the phone stay as the text that was received and are never
 * parsed here.
 */
package com.dorrobex.A6970406947389.bean;

/**
 * One branch of a shop as the branch list shows it: its ids, name, logo, area, distance and phone.
 */
public class FenDianBean {
	private String shop_id;
	private String shop_zid;
	private String trip;
	private String area;
	/**
	 * The distance is text, so its unit and format are whatever the source sent.
	 */
	private String distance;
	private String shop_name;
	private String shop_logo;
	private String tel;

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

	public String getTrip() {
		return trip;
	}

	public void setTrip(String trip) {
		this.trip = trip;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getShop_logo() {
		return shop_logo;
	}

	public void setShop_logo(String shop_logo) {
		this.shop_logo = shop_logo;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
