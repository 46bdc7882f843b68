/*
 * Holds a brands_id, brands_name and num as plain values, together with a position field.
 */
package com.solderio.shop.entity;

public class SeaBrandEntity {
	
	private int num; 
	 private int brands_id; 
	 private String brands_name; 
	 /**
	  * Starts at -1 rather than Java's default of 0, so getPosition returns -1 until setPosition
	  * is called, and a stored 0 stays distinguishable from an unset value.
	  */
	 private int position = -1;
	 
	 public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	
	public void setBrands_id(int brands_id) {
	 this.brands_id = brands_id;
	 }
	public void setNum(int num) {
	 this.num = num;
	 }
	public void setBrands_name(String brands_name) {
	 this.brands_name = brands_name;
	 }
	public int getBrands_id() {
	 return brands_id;
	 }
	public int getNum() {
	 return num;
	 }
	public String getBrands_name() {
	 return brands_name;
	 }
}
