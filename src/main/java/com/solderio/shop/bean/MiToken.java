/*
 * Holds a response code, a message and a token; setToken assigns the capitalised Token field
 * directly, because its parameter is lowercase.
 */
package com.solderio.shop.bean;

public class MiToken {
	
	private int code;
	private String Token;
	private String msg;
	public void setCode(int code) {
		this.code = code;
	}
	public void setToken(String token) {
		Token = token;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public int getCode() {
		return code;
	}
	public String getToken() {
		return Token;
	}
	public String getMsg() {
		return msg;
	}
	

}
