package com.solderio.shop.entity;

/**
 * One of the user's usable coupons (可用优惠券): its amount, text, shop logo, the spend it needs, its
 * dates, colour and state, and where it can be spent (state 4 a shop, 6 or 8 goods; is_type 2 or 4
 * how it is applied to a cart).
 */
public class MyWalletAvailCheckListEntity {
	/**
	 * Every field is public text and is read directly. Amounts, flags and codes such as price,
	 * man, state and is_type stay strings, so compare them as strings.
	 */
	public String id;
	public String price;
	public String mark;
	public String shop_logo;
	public String man;
	public String time;
	public String out_time;
	public String desc;
	public String state;
	public String state_name;
	public String is_flag;
	public String is_type;
	public String nearshop;
	public String shop_id;
	public String shop_zid;
	public String trip;
	public String color;
	public String pid;
	public String product_id;
	public String product_mark;

	public String getColor() {
		return color;
	}

	public String getPid() {
		return pid;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getProduct_mark() {
		return product_mark;
	}
}
