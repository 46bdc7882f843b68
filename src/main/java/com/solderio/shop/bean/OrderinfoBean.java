/*
 * Holds an order's summary, all as Strings: the order id, the fee amounts, a youhui_price, and the
 * receiver's address, name and mobile. Setters store their arguments and getters return them
 * unchanged. No method relates the amounts to each other, so any check that the totals add up, or
 * any parsing of them as numbers, happens outside this class.
 */
package com.solderio.shop.bean;

public class OrderinfoBean {

	private String order_id;
	private String total_fee;
	private String post_fee;
	private String youhui_price;
	private String money_fee;
	private String receiver_address;
	private String receiver_name;
	private String receiver_mobile;
	
	
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}
	public void setPost_fee(String post_fee) {
		this.post_fee = post_fee;
	}
	public void setYouhui_price(String youhui_price) {
		this.youhui_price = youhui_price;
	}
	public void setMoney_fee(String money_fee) {
		this.money_fee = money_fee;
	}
	public void setReceiver_address(String receiver_address) {
		this.receiver_address = receiver_address;
	}
	public void setReceiver_name(String receiver_name) {
		this.receiver_name = receiver_name;
	}
	public void setReceiver_mobile(String receiver_mobile) {
		this.receiver_mobile = receiver_mobile;
	}
	public String getOrder_id() {
		return order_id;
	}
	public String getTotal_fee() {
		return total_fee;
	}
	public String getPost_fee() {
		return post_fee;
	}
	public String getYouhui_price() {
		return youhui_price;
	}
	public String getMoney_fee() {
		return money_fee;
	}
	public String getReceiver_address() {
		return receiver_address;
	}
	public String getReceiver_name() {
		return receiver_name;
	}
	public String getReceiver_mobile() {
		return receiver_mobile;
	}


}
