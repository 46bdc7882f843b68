/*
 * Holds a type_id, type_name and num as plain values, together with a position field.
 */
package com.solderio.shop.entity;

public class SeaTypeEntity {
	 private int num; 
	 private int type_id; 
	 private String type_name; 
	 /**
	  * Starts at -1, not 0, so getPosition returns -1 until setPosition stores a value, and a
	  * stored 0 can be told apart from an unset value.
	  */
	 private int position = -1;
	 
	 public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}	
	
	public void setType_id(int type_id) {
	 this.type_id = type_id;
	 }
	public void setNum(int num) {
	 this.num = num;
	 }
	public void setType_name(String type_name) {
	 this.type_name = type_name;
	 }
	public int getType_id() {
	 return type_id;
	 }
	public int getNum() {
	 return num;
	 }
	public String getType_name() {
	 return type_name;
	 }
	
	
}
