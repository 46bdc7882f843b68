/*
 * Holds one record made of string fields. These are id, aid, prizeid and type_pid, time and ip,
 * biao, state and type, the three praise fields, confirm, an image, and begin and end times. There
 * is also imgs, typed as Object. Each field has a plain setter and getter. Nothing checks the time
 * window or converts state or confirm.
 */
package com.solderio.shop.bean;

public class CouponCollection {
	private String id;
	private String aid;
	private String prizeid;
	private String time;
	private String ip;
	private String biao;
	/**
	 * state and confirm are held as text, and no values for them are defined in this class, so
	 * callers compare their strings directly.
	 */
	private String state;
	private String type;
	private String praisefeild;
	private String praisename;
	private String praisecontent;
	private String confirm;
	private String type_pid;
	private String img;
	/**
	 * imgs is typed as Object rather than a list or a string, so callers must check its runtime
	 * type before using it; getImgs returns it as stored.
	 */
	private Object imgs;
	/**
	 * begin_time and end_time are plain text, and no comparison is made here, so any check that a
	 * moment falls between them must parse them.
	 */
	private String begin_time;
	private String end_time;
	public void setId(String id) {
		this.id = id;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	public void setPrizeid(String prizeid) {
		this.prizeid = prizeid;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public void setBiao(String biao) {
		this.biao = biao;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setPraisefeild(String praisefeild) {
		this.praisefeild = praisefeild;
	}
	public void setPraisename(String praisename) {
		this.praisename = praisename;
	}
	public void setPraisecontent(String praisecontent) {
		this.praisecontent = praisecontent;
	}
	public void setConfirm(String confirm) {
		this.confirm = confirm;
	}
	public void setType_pid(String type_pid) {
		this.type_pid = type_pid;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setImgs(Object imgs) {
		this.imgs = imgs;
	}
	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String getId() {
		return id;
	}
	public String getAid() {
		return aid;
	}
	public String getPrizeid() {
		return prizeid;
	}
	public String getTime() {
		return time;
	}
	public String getIp() {
		return ip;
	}
	public String getBiao() {
		return biao;
	}
	public String getState() {
		return state;
	}
	public String getType() {
		return type;
	}
	public String getPraisefeild() {
		return praisefeild;
	}
	public String getPraisename() {
		return praisename;
	}
	public String getPraisecontent() {
		return praisecontent;
	}
	public String getConfirm() {
		return confirm;
	}
	public String getType_pid() {
		return type_pid;
	}
	public String getImg() {
		return img;
	}
	public Object getImgs() {
		return imgs;
	}
	public String getBegin_time() {
		return begin_time;
	}
	public String getEnd_time() {
		return end_time;
	}
}
