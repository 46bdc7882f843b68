/*
 * Carries four String identifiers through getter and setter pairs; each field starts null and is
 * stored exactly as given.
 */
package com.solderio.shop.bean;

public class Data2 {
	public void setId(String id) {
		this.id = id;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	public void setTarget(String target) {
		this.target = target;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getId() {
		return id;
	}
	public String getTypeid() {
		return typeid;
	}
	public String getTarget() {
		return target;
	}
	public String getPid() {
		return pid;
	}
	private String id;
	 private String typeid;
	 private String target;
	 private String pid;
}
