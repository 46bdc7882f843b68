/*
 * Holds the registered account as plain string fields set one by one. regtime and the user_ fields
 * stay as the text received, so any number or time in them must be parsed by the reader.
 */
package com.dorrobex.A6970406947389.entity;

/**
 * The account that a registration created (the register answer's data).
 */
public class RegisterEntity {
	/**
	 * uid is text, so ids must be compared with equals, not with ==.
	 */
	private String uid;
	private String mobile;
	private String password;
	/**
	 * regtime is text, and no format or time zone is assumed for it here.
	 */
	private String regtime;
	private String user_from;
	private String user_role;
	private String user_source;
	private String user_status;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRegtime() {
		return regtime;
	}

	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}

	public String getUser_from() {
		return user_from;
	}

	public void setUser_from(String user_from) {
		this.user_from = user_from;
	}

	public String getUser_role() {
		return user_role;
	}

	public void setUser_role(String user_role) {
		this.user_role = user_role;
	}

	public String getUser_source() {
		return user_source;
	}

	public void setUser_source(String user_source) {
		this.user_source = user_source;
	}

	public String getUser_status() {
		return user_status;
	}

	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}
}
