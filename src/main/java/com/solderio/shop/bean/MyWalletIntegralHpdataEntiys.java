package com.solderio.shop.bean;

import java.util.List;

/**
 * 积分首页的回复: the ways to earn points in data.
 */
public class MyWalletIntegralHpdataEntiys {
	/**
	 * code is a string here, unlike the int code of the other replies.
	 */
	public String code;
	public String msg;
	public List<MyWalletIntegralHpdataEntiy> data;

	public List<MyWalletIntegralHpdataEntiy> getData() {
		return data;
	}
}
