/*
 * Two public String fields, total_points and points, each null until assigned.
 */
package com.solderio.shop.entity;

public class MyWalletIntegralHpListPointEntity {
	public String total_points;
	public String points;
}
