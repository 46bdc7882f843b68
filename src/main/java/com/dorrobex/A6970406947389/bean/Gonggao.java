/*
 * Holds a named content group: a list of GonggaoItem entries with a content_id, a name and a
 * content_flag string. Accessors store and return values directly, so getContent returns the same
 * list instance that was set, and it is null until set.
 */
package com.dorrobex.A6970406947389.bean;
import com.solderio.shop.bean.GonggaoItem;

import java.util.List;

public class Gonggao {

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
