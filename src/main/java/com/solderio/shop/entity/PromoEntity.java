/*
 * Holds a promotion as a String id, full_price and reduce_price, plus an int type. type reads 0
 * until setType runs, so a stored 0 cannot be told apart from an unset value. The prices are text
 * and must be parsed before comparing.
 */
package com.solderio.shop.entity;

public class PromoEntity {

	public void setId(String id) {
		this.id = id;
	}
	public void setReduce_price(String reduce_price) {
		this.reduce_price = reduce_price;
	}
	public void setFull_price(String full_price) {
		this.full_price = full_price;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getId() {
		return id;
	}
	public String getReduce_price() {
		return reduce_price;
	}
	public String getFull_price() {
		return full_price;
	}
	public int getType() {
		return type;
	}
	private String id;
	private String reduce_price;
	private String full_price;
	private int type;
}
