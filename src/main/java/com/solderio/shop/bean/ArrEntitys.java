/*
 * Carries three text values, orded_id, waybill_id and name, through plain setters and getters that
 * store and return them unchanged.
 */
package com.solderio.shop.bean;

public class ArrEntitys {
	private String orded_id;
	private String waybill_id;
	private String name;
	public void setOrded_id(String orded_id) {
		this.orded_id = orded_id;
	}
	public void setWaybill_id(String waybill_id) {
		this.waybill_id = waybill_id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getOrded_id() {
		return orded_id;
	}
	public String getWaybill_id() {
		return waybill_id;
	}
	public String getName() {
		return name;
	}
}
