package com.solderio.shop.entity;

/**
 * One coupon of the user's used or expired coupons (优惠券历史): its amount, its text, its shop's
 * logo, the spend it needs and whether it was used ("2" hides the used label).
 */
public class MyWalletAvailCheckListEntity1 {
	/**
	 * These are public text fields with no accessors, and amounts stay strings.
	 */
	public String price;
	public String mark;
	public String shop_logo;
	public String man;
	public String is_use;
}
