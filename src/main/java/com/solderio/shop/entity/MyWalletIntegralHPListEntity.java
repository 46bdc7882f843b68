/*
 * One record entry with nine public String fields. point and point_num must be parsed before any
 * arithmetic.
 */
package com.solderio.shop.entity;

public class MyWalletIntegralHPListEntity {
	public String code ;
	public String create_time ;
	public String msg ;
	public String content ;
	public String type ;
	public String name ;
	public String type_name ;
	public String point ;
	public String point_num;
}
