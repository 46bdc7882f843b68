package com.solderio.shop.entity;

import java.util.List;

/**
 * Response wrapper: numeric code, message, and a list of favourite shops that may be null (as Favorite:
 * Gson refuses MyFavoriteShopListEntity, whose fields repeat those of Favorite).
 */
public class MyFavoriteShopEntity {
	public  int code;
	public String msg;
	public List<Favorite> data;
}
