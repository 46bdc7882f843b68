/*
 * Nine public String fields and no methods. A numeric value such as total must be parsed first,
 * and any field may be null.
 */
package com.solderio.shop.entity;

public class MyWalletListAvailable {
	public String total;
	public String uid;
	public String alipay;
	public String yue;
	public String valid;
	public String checking;
	public String is_pass;
	public String is_ali;
	public String aliname;
}
