/*
 * Holds one module's settings as String fields plus two Advertise lists, head and content, with
 * getters and setters. It implements Serializable without a serialVersionUID, so the runtime
 * computes one from the class shape, and changing the fields can make older serialized data
 * unreadable. Java serialization also needs the stored List implementations and Advertise to be
 * serializable.
 */
package com.solderio.shop.bean;

import com.solderio.shop.model.Advertise;

import java.io.Serializable;
import java.util.List;

//首页模块实体类

public class ModelInfo implements Serializable {

	private String id;
	private String name;			 //名称
	private String is_head;
	private String is_content;
	private String content_onenum;
	private String content_type;
	private String content_flag;		//类别
	private List<Advertise> head;		//上部分数据
	private List<Advertise> content;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIs_head() {
		return is_head;
	}
	public void setIs_head(String is_head) {
		this.is_head = is_head;
	}
	/**
	 * Getters return the stored lists themselves, so changes made through them show up in this
	 * object.
	 */
	public List<Advertise> getHead() {
		return head;
	}
	public void setHead(List<Advertise> head) {
		this.head = head;
	}
	public String getIs_content() {
		return is_content;
	}
	public void setIs_content(String is_content) {
		this.is_content = is_content;
	}
	public String getContent_onenum() {
		return content_onenum;
	}
	public void setContent_onenum(String content_onenum) {
		this.content_onenum = content_onenum;
	}
	public String getContent_type() {
		return content_type;
	}
	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}
	public String getContent_flag() {
		return content_flag;
	}
	public void setContent_flag(String content_flag) {
		this.content_flag = content_flag;
	}
	public List<Advertise> getContent() {
		return content;
	}
	public void setContent(List<Advertise> content) {
		this.content = content;
	}

}
