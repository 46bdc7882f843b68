package com.solderio.shop.bean;

/**
 * A filter category of the sale list ("data1" of the filter answer): its id and name (target).
 */
public class Data1 {
	/**
	 * id and target are kept as text; target is the name the filter shows.
	 */
	private String id;
	private String target;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}
}
