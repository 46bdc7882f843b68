/*
 * Holds one shop's part of the settlement as plain fields with getters and setters; nothing here
 * ties the total to the goods, so whoever fills it must keep them in step.
 */
package com.solderio.shop.bean;

import java.util.List;

/**
 * A shop of the settlement: its name, id, goods, postage and total.
 */
public class MyShop {
	private String shopname;
	private String shop_id;
	private List<MyGoods> goodsList;
	/**
	 * Postage and total are doubles: they read 0.0 until set, and any sums done on them carry
	 * binary rounding.
	 */
	private double shoppost;
	private double price;

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public List<MyGoods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<MyGoods> goodsList) {
		this.goodsList = goodsList;
	}

	public double getShoppost() {
		return shoppost;
	}

	public void setShoppost(double shoppost) {
		this.shoppost = shoppost;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
