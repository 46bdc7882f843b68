/*
 * Carries a named content block with an id, a flag string and a list of GonggaoItem entries,
 * exposed through setters and getters only.
 */
package com.solderio.shop.model;

import com.solderio.shop.bean.GonggaoItem;

import java.util.List;

public class Notice extends BaseModel {
	/**
	 * Stored as given, not copied, and null until set, so check it before iterating.
	 */
	private List<GonggaoItem> content;
	private String content_id;
	private String name;
	private String content_flag;
	public List<GonggaoItem> getContent() {
		return content;
	}
	public void setContent(List<GonggaoItem> content) {
		this.content = content;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setContent_flag(String content_flag) {
		this.content_flag = content_flag;
	}
	public String getContent_id() {
		return content_id;
	}
	public String getName() {
		return name;
	}
	public String getContent_flag() {
		return content_flag;
	}
	
	
}
