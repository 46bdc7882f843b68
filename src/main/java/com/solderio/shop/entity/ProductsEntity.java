/*
 * Pairs a total kept as text with a list res of ResEntity items. setRes stores the list reference
 * without copying it.
 */
package com.solderio.shop.entity;

import java.util.List;

public class ProductsEntity {

	private String total;
	private List<ResEntity> res;
	public void setTotal(String total) {
		this.total = total;
	}
	public void setRes(List<ResEntity> res) {
		this.res = res;
	}
	public String getTotal() {
		return total;
	}
	public List<ResEntity> getRes() {
		return res;
	}
	
}
