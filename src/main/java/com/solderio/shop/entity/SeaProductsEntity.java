/*
 * Wraps a list of SeaResEntity items together with a total kept as a string; setRes stores the
 * given list object itself, not a copy.
 */
package com.solderio.shop.entity;

import java.util.List;

public class SeaProductsEntity {
	
	private String total; 
	 private List<SeaResEntity> res; 
	
	public void setTotal(String total) {
	 this.total = total;
	 }
	public void setRes(List<SeaResEntity> res) {
	 this.res = res;
	 }
	public String getTotal() {
	 return total;
	 }
	public List<SeaResEntity> getRes() {
	 return res;
	 }
	
}
