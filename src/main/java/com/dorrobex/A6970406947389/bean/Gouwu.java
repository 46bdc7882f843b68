/*
 * Holds a single public promotion_name string, reachable directly or through its getter and
 * setter.
 */
package com.dorrobex.A6970406947389.bean;

public class Gouwu {
	public String promotion_name;

	public String getPromotion_name() {
		return promotion_name;
	}
	public void setPromotion_name(String promotion_name) {
		this.promotion_name = promotion_name;
	}
}
