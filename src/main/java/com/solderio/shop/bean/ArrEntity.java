/*
 * Holds one evaluation record for a product as a mutable bean: text content, posting time, poster
 * name and mobile, five image slots, several rating values and an avatar reference. Each accessor
 * only reads or writes its own field, with no validation, conversion or link to other fields, so
 * every value stays exactly as set, including null.
 */
package com.solderio.shop.bean;

public class ArrEntity {
	/**
	 * Every field except pingfen is a String, so rating values such as sign, serve or shipments
	 * are kept as text and a caller must parse them before comparing or averaging; an unparsable
	 * value only shows up at that point.
	 */
	private String product_id;
	private String content;
	private String conform;
	private String time;
	private String user_name;
	private String mobile;
	private String isniming;
	
	/**
	 * Images sit in five fixed slots rather than a list, so a sixth image has nowhere to go and an
	 * unused slot stays null.
	 */
	private String img1;
	private String img2;
	private String img3;
	private String img4;
	private String img5;
	
	private String sign;//描述相符
	private String serve;//服务态度
	private String shipments;//发货速度
		
	
	private String logistics;//物流评价
	private String express;//快递小哥
	private String u_id;
	private String avatar1;

	
	public void setU_id(String u_id) {
		this.u_id = u_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setConform(String conform) {
		this.conform = conform;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setIsniming(String isniming) {
		this.isniming = isniming;
	}
	public void setImg1(String img1) {
		this.img1 = img1;
	}
	public void setImg2(String img2) {
		this.img2 = img2;
	}
	public void setImg3(String img3) {
		this.img3 = img3;
	}
	public void setImg4(String img4) {
		this.img4 = img4;
	}
	public void setImg5(String img5) {
		this.img5 = img5;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public void setServe(String serve) {
		this.serve = serve;
	}
	public void setShipments(String shipments) {
		this.shipments = shipments;
	}
	public void setLogistics(String logistics) {
		this.logistics = logistics;
	}
	public void setExpress(String express) {
		this.express = express;
	}
	/**
	 * Takes a primitive double, so pingfen can never be null; until this is called it reads back
	 * as 0.0, which cannot be told apart from an explicit zero.
	 */
	public void setPingfen(double pingfen) {
		this.pingfen = pingfen;
	}
	public void setAvatar1(String avatar1) {
		this.avatar1 = avatar1;
	}
	public String getU_id() {
		return u_id;
	}
	public String getProduct_id() {
		return product_id;
	}
	public String getContent() {
		return content;
	}
	public String getConform() {
		return conform;
	}
	public String getTime() {
		return time;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getMobile() {
		return mobile;
	}
	public String getIsniming() {
		return isniming;
	}
	public String getImg1() {
		return img1;
	}
	public String getImg2() {
		return img2;
	}
	public String getImg3() {
		return img3;
	}
	public String getImg4() {
		return img4;
	}
	public String getImg5() {
		return img5;
	}
	public String getSign() {
		return sign;
	}
	public String getServe() {
		return serve;
	}
	public String getShipments() {
		return shipments;
	}
	public String getLogistics() {
		return logistics;
	}
	public String getExpress() {
		return express;
	}
	public double getPingfen() {
		return pingfen;
	}
	public String getAvatar1() {
		return avatar1;
	}
	private double pingfen;
}
