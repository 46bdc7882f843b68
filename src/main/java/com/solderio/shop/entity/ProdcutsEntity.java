/*
 * Holds a single product_id String with a setter and a getter. It is null until set.
 */
package com.solderio.shop.entity;

public class ProdcutsEntity {

	private String product_id;

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getProduct_id() {
		return product_id;
	}

}
