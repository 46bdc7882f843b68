/*
 * Wraps a search result: an int code and a String msg alongside a SeaProductsEntity and a
 * SeaTypesEntity, each with a getter and setter. code reads 0 if never set; the other three read
 * null.
 */
package com.solderio.shop.bean;

import com.solderio.shop.entity.SeaProductsEntity;
import com.solderio.shop.entity.SeaTypesEntity;

/**
 * 搜索数据类封装
 */

public class FSearch {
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

	private int code;
	private SeaProductsEntity products;
	private SeaTypesEntity types;
	private String msg;

}
