package com.solderio.shop.bean;

/**
 * A shop of the cart: its id and name (the cart's groups extend it).
 */
public class Shop {
	/**
	 * The cart's groups extend this class, so renaming or retyping these fields changes them as
	 * well.
	 */
	private String shop_id;
	private String shop_name;

	public String getShop_id() {
		return shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
}
