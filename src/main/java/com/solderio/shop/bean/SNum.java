package com.solderio.shop.bean;

/**
 * One stored filter choice of the sale list (a DbUtils row): snum.
 */
public class SNum {
	/**
	 * snum is text, so parse it before comparing it as a number.
	 */
	private String snum;

	public String getSnum() {
		return snum;
	}

	public void setSnum(String snum) {
		this.snum = snum;
	}
}
