/*
 * Bundles a search result: an int code and a message alongside a products entity and a types
 * entity. All are set and read through plain accessors with no logic between them.
 */
package com.dorrobex.A6970406947389.bean;

import com.dorrobex.A6970406947389.entity.SeaProductsEntity;
import com.dorrobex.A6970406947389.entity.SeaTypesEntity;

public class FSearch {

	/**
	 * code is a primitive int, so an unset value reads as 0 rather than null.
	 */
	private int code;
	private SeaProductsEntity products;
	private SeaTypesEntity types;
	private String msg;
	
	
	public void setCode(int code) {
		this.code = code;
	}
	public void setProducts(SeaProductsEntity products) {
		this.products = products;
	}
	public void setTypes(SeaTypesEntity types) {
		this.types = types;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public int getCode() {
		return code;
	}
	public SeaProductsEntity getProducts() {
		return products;
	}
	public SeaTypesEntity getTypes() {
		return types;
	}
	public String getMsg() {
		return msg;
	}
	
}
