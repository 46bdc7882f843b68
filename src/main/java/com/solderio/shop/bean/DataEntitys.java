/*
 * Holds six String values with getters and setters and no logic. time, ftime and status are raw
 * text, so parsing or ordering them is left to the caller, and each unset field reads as null.
 */
package com.solderio.shop.bean;

public class DataEntitys {
	public void setContext(String context) {
		this.context = context;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public void setFtime(String ftime) {
		this.ftime = ftime;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getContext() {
		return context;
	}
	public String getTime() {
		return time;
	}
	public String getStatus() {
		return status;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public String getFtime() {
		return ftime;
	}
	public String getAreaName() {
		return areaName;
	}
	private String context;
	private String time;
	private String status;
	private String areaCode;
	private String ftime;
	private String areaName;

}
