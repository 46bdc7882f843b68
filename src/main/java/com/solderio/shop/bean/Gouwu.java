/*
 * Holds a single promotion_name; the field is public, so it can also be read or written without
 * the accessors.
 */
package com.solderio.shop.bean;

/**
 * 购物车促销实体类
 */

public class Gouwu {
	
	public String promotion_name;

	public String getPromotion_name() {
		return promotion_name;
	}

	public void setPromotion_name(String promotion_name) {
		this.promotion_name = promotion_name;
	}
	

}
