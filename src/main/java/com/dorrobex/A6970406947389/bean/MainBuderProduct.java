package com.dorrobex.A6970406947389.bean;

/**
 * 首页商品; fuwu is the id of its service tag (Msd).
 */
public class MainBuderProduct {

	private String fuwu;

	public String getFuwu() {
		return fuwu;
	}
}
