package com.solderio.shop.bean;

/**
 * 服务分类的一项 (a tag of the service list); its id is what products name as their fuwu.
 */
public class Msd {

	private String id;
	private String typename;

	public String getId() {
		return id;
	}

	/** The tag's name, as the tag grids show it. */
	public String getTypename() {
		return typename;
	}
}
