/*
 * Groups one points summary object with a list of record entries. Each is null until assigned.
 */
package com.solderio.shop.entity;

import java.util.List;

public class MyWalletIntegralHPDataEntity {
	public MyWalletIntegralHpListPointEntity points;
	public List<MyWalletIntegralHPListEntity> record;
}
