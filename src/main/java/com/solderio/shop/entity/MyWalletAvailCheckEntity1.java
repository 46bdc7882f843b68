/*
 * Response wrapper with a String code, count and Msg, plus a list of MyWalletAvailCheckListEntity1
 * items.
 */
package com.solderio.shop.entity;

import java.util.List;

public class MyWalletAvailCheckEntity1 {
	public String code;
	public String count;
	public String Msg;
	public List<MyWalletAvailCheckListEntity1> data;
}
