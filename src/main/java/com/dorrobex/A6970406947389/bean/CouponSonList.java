/*
 * Holds one level of coupon grouping: a single public list of MyCoupon items, reachable directly
 * or through its getter and setter.
 */
package com.dorrobex.A6970406947389.bean;

import com.solderio.shop.bean.MyCoupon;

import java.io.Serializable;
import java.util.List;

public class CouponSonList implements Serializable {

	public List<MyCoupon> couponlist;

	public List<MyCoupon> getCouponlist() {
		return couponlist;
	}

	public void setCouponlist(List<MyCoupon> couponlist) {
		this.couponlist = couponlist;
	}

}
