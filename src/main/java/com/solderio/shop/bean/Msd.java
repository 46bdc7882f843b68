package com.solderio.shop.bean;

/**
 * 服务分类的一项 (a tag of the service list); its id is what products name as their fuwu.
 */
public class Msd {

	private String id;

	public String getId() {
		return id;
	}
}
