/*
 * Stores four string values, id, typeid, target and pid, each with a plain setter and getter.
 * Nothing is derived or checked, so an unset field reads as null.
 */
package com.dorrobex.A6970406947389.bean;

public class Data2 {
	
	private String id ;
	private String typeid;
	private String target;
	private String pid;
	
	
	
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
	
}
