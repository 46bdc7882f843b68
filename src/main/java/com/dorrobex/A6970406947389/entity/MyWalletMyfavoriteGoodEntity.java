package com.dorrobex.A6970406947389.entity;

import com.solderio.shop.entity.Favorite;

import java.util.List;

/**
 * Response wrapper of the favourite products: numeric code, message, and the products, which may be
 * null.
 */
public class MyWalletMyfavoriteGoodEntity {
	/**
	 * The fields are public, so callers read code and msg directly.
	 */
	public int code;
	public String msg;
	public List<Favorite> data;

	public List<Favorite> getData() {
		return data;
	}
}
