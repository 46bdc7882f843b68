/*
 * Eight public String fields, with adddate and addtime kept separately. money is text, so it needs
 * parsing before use.
 */
package com.solderio.shop.entity;

public class MyWalletListHistoryCheck {
	public String oid;
	public String alipay;
	public String money;
	public String adddate;
	public String addtime;
	public String mark;
	public String type_name;
	public String type;
}
