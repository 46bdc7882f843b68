package com.dorrobex.A6970406947389.bean;

/**
 * 首页商品; fuwu is the id of its service tag (Msd).
 */
public class MainBuderProduct implements java.io.Serializable {

	/**
	 * The tag's id is kept as text, so compare it as a string.
	 */
	private String fuwu;
	private int id;

	public void setId(int id) {
		this.id = id;
	}

	public String getFuwu() {
		return fuwu;
	}
}
