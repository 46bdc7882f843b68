/*
 * Response wrapper with a String code and msg, plus one MyWalletIntegralHPDataEntity in data.
 */
package com.solderio.shop.entity;

public class MyWalletIntegralHPEntity {
	public String code;
	public MyWalletIntegralHPDataEntity data;
	public String msg;
}
