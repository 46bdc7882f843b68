package com.solderio.shop.bean;

/**
 * 积分首页的一条: a way to earn points (name) and how many (point).
 */
public class MyWalletIntegralHpdataEntiy {
	/**
	 * Public fields with no accessors; point is text, not a number.
	 */
	public String name;
	public String point;
}
