/*
 * Carries four values in two pairs, a String and an int for shop_avg and for shop_product_avg,
 * through plain setters and getters; the int marks read 0 until set.
 */
package com.solderio.shop.model;

public class SellerShopEvaluate {
	public void setShop_avg(String shop_avg) {
		this.shop_avg = shop_avg;
	}

	public void setShop_avg_mark(int shop_avg_mark) {
		this.shop_avg_mark = shop_avg_mark;
	}

	public void setShop_product_avg(String shop_product_avg) {
		this.shop_product_avg = shop_product_avg;
	}

	public void setShop_product_avg_mark(int shop_product_avg_mark) {
		this.shop_product_avg_mark = shop_product_avg_mark;
	}

	public String getShop_avg() {
		return this.shop_avg;
	}

	public int getShop_avg_mark() {
		return this.shop_avg_mark;
	}

	public String getShop_product_avg() {
		return this.shop_product_avg;
	}

	public int getShop_product_avg_mark() {
		return this.shop_product_avg_mark;
	}

	/**
	 * The fields sit after the accessors; their position has no effect on behavior.
	 */
	private String shop_avg;
	private int shop_avg_mark;
	private String shop_product_avg;
	private int shop_product_avg_mark;
}
