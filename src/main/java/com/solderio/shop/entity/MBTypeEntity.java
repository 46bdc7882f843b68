/*
 * Holds three String properties, count, type1_id and name, with plain accessors. count is text, so
 * it must be parsed before arithmetic. type1_id shares its name with the type1_id property of
 * MBTypeShowEntitiy.
 */
package com.solderio.shop.entity;

public class MBTypeEntity {

	public void setCount(String count) {
		this.count = count;
	}
	public void setType1_id(String type1_id) {
		this.type1_id = type1_id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCount() {
		return count;
	}
	public String getType1_id() {
		return type1_id;
	}
	public String getName() {
		return name;
	}
	private String count;
	private String type1_id;
	private String name;
}
