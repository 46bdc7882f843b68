/*
 * Holds one entry of text and metadata: context, time and ftime, status, and an area code with its
 * name. Each is a String with a plain setter and getter. No conversion happens here, so time and
 * ftime stay in whatever format they were set with.
 */
package com.dorrobex.A6970406947389.bean;

public class DataEntitys {

	private String context;
	private String time;
	private String status;
	private String areaCode;
	/**
	 * ftime is separate from time, and setting one never updates the other.
	 */
	private String ftime;
	private String areaName;
	
	
	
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
	
	
}
