package com.dorrobex.A6970406947389.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps a list of CouponSonList, which in turn holds MyCoupon lists, giving two levels of
 * nesting.
 */
public class CouponList implements Serializable{
	
	
	public List<CouponSonList> couponlist;

	public List<CouponSonList> getCouponlist() {
		return couponlist;
	}

	public void setCouponlist(List<CouponSonList> couponlist) {
		this.couponlist = couponlist;
	}

	

}
