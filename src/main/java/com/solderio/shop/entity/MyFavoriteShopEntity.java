package com.solderio.shop.entity;

import java.util.List;

/**
 * Response wrapper: numeric code, message, and a list of favourite shops that may be null.
 */
public class MyFavoriteShopEntity {
	public  int code;
	public String msg;
	public List<MyFavoriteShopListEntity>data;
}
