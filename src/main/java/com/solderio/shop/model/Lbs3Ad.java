package com.solderio.shop.model;

/**
 * 启动广告: the picture of the start-up ad and where it goes ("go": "2" closes it back to the caller).
 */
public class Lbs3Ad extends BaseModel {
	private String img;
	/**
	 * go is text, so compare it with "2" as a string.
	 */
	private String go;

	public String getImg() {
		return img;
	}

	public String getGo() {
		return go;
	}
}
