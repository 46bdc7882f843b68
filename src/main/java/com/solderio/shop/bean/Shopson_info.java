package com.solderio.shop.bean;

import java.io.Serializable;

/**
 * The shop of an order line (Order_item.getShopson_info): its name, area and phone.
 */
public class Shopson_info implements Serializable {
	/**
	 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing
	 * or retyping a field changes it, and instances serialized before the change then fail to
	 * deserialize.
	 */
	private String shop_name;
	private String area;
	private String tel;

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
