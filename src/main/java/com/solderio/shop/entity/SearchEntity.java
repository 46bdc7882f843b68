/*
 * Carries three lists, of Brand, Type1Entity and Type2Entity, each stored and returned as the same
 * list object the caller passed in. Any list left unset stays null.
 */
package com.solderio.shop.entity;

import java.util.List;

public class SearchEntity {
 private List<Brand> brand; 
 private List<Type1Entity> type1;
 private List<Type2Entity> type2;
 public List<Brand> getBrand() {
	return brand;
}
public void setBrand(List<Brand> brand) {
	this.brand = brand;
}
 public void setType1(List<Type1Entity> type1) {
	 this.type1 = type1;
 }
 public void setType2(List<Type2Entity> type2) {
	 this.type2 = type2;
 }
 public List<Type1Entity> getType1() {
	 return type1;
 }
 public List<Type2Entity> getType2() {
	 return type2;
 }
}
