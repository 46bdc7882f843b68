/*
 * Pairs a list pro of MBTypeShowEntitiy items with a list types of MBTypeEntity items. Both are
 * null until set, and the setters store the given list reference without copying it.
 */
package com.solderio.shop.entity;

import java.util.List;

public class MBCommodityEntity {

	private List<MBTypeShowEntitiy> pro;
	private List<MBTypeEntity> types;
	public List<MBTypeShowEntitiy> getPro() {
		return pro;
	}
	public void setPro(List<MBTypeShowEntitiy> pro) {
		this.pro = pro;
	}
	public void setTypes(List<MBTypeEntity> types) {
		this.types = types;
	}
	public List<MBTypeEntity> getTypes() {
		return types;
	}
}
