/*
 * Holds one order summary: trade number, order id, time and price strings, plus a list of
 * ProdcutBean entries. Accessors store and return values directly.
 */
package com.solderio.shop.bean;

import java.util.List;

public class DaifukuanBean {

	private String trade_no;
	private String order_id;
	private String time;
	private String price;
	/**
	 * The list is returned as stored, not copied, so callers that change it change this bean's
	 * contents; it is null until setProdcut is called.
	 */
	private List<ProdcutBean> prodcut;
	
	public List<ProdcutBean> getProdcut() {
		return prodcut;
	}
	public void setProdcut(List<ProdcutBean> prodcut) {
		this.prodcut = prodcut;
	}
	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getTrade_no() {
		return trade_no;
	}
	public String getOrder_id() {
		return order_id;
	}
	public String getTime() {
		return time;
	}
	public String getPrice() {
		return price;
	}
	
	
}
