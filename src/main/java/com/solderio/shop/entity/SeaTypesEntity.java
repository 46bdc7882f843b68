/*
 * Groups a list of SeaBrandEntity under brand and a list of SeaTypeEntity under type. The setters
 * keep the caller's list objects, so later changes to those lists show through the getters.
 */
package com.solderio.shop.entity;

import java.util.List;

public class SeaTypesEntity {
	 private List<SeaBrandEntity> brand; 
	 private List<SeaTypeEntity> type; 

	public void setType(List<SeaTypeEntity> type) {
	 this.type = type;
	 }
	public void setBrand(List<SeaBrandEntity> brand) {
	 this.brand = brand;
	 }
	public List<SeaTypeEntity> getType() {
	 return type;
	 }
	public List<SeaBrandEntity> getBrand() {
	 return brand;
	 }
}
