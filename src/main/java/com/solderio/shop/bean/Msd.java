package com.solderio.shop.bean;

/**
 * 服务分类的一项 (a tag of the service list); its id is what products name as their fuwu, its
 * typename the tag's text.
 */
public class Msd {

	private String id;
	private String typename;

	public String getId() {
		return id;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}
}
