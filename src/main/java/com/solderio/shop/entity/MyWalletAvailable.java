/*
 * Response wrapper with a String code and msg, plus a single MyWalletListAvailable object in data.
 */
package com.solderio.shop.entity;

public class MyWalletAvailable {
	public String code;
	public String msg;
	public MyWalletListAvailable data;
}
