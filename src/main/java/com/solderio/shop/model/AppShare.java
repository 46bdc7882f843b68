package com.solderio.shop.model;

/**
 * 分享内容: what a web page hands to the share button (title, text, picture, link).
 */
public class AppShare {
	/**
	 * All four are text and null until set. The values are kept as given, without any check.
	 */
	private String title;
	private String description;
	private String imageurl;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
