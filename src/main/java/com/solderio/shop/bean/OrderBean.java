/*
 * Carries one order as text fields plus its list of lines. Nothing here computes or checks a
 * value, so every status, count and amount leaves exactly as it was set.
 */
package com.solderio.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One order of the user's order lists: its ids, status flags (order_status, order_logo, service_order,
 * buyer_rate, shop_status, shoppay), status text (msign), amounts and its lines (item). Passed between
 * screens as a Serializable extra ("order_bean").
 */
public class OrderBean implements Serializable {
	/**
	 * Every scalar field is a String, null until set. Status codes must be compared with equals,
	 * and amounts must be parsed before any arithmetic.
	 */
	private String order_id;
	private String trade_no;
	private String order_status;
	private String order_logo;
	private String service_order;
	private String msign;
	private String buyer_rate;
	private String buy_num;
	/**
	 * pay_fee, total_fee and youhui_price are text. Parse them (for example "12.50" to 12.50)
	 * before comparing or subtracting, because in text order "9" sorts after "10".
	 */
	private String pay_fee;
	private String total_fee;
	private String youhui_price;
	private String shop_name;
	private String shop_status;
	private String shoppay;
	/**
	 * Because the order travels as a Serializable extra, every element of this list must itself be
	 * serializable when it is written, or writing the order fails with NotSerializableException.
	 */
	private List<Order_item> item;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public String getOrder_logo() {
		return order_logo;
	}

	public void setOrder_logo(String order_logo) {
		this.order_logo = order_logo;
	}

	public String getService_order() {
		return service_order;
	}

	public void setService_order(String service_order) {
		this.service_order = service_order;
	}

	public String getMsign() {
		return msign;
	}

	public void setMsign(String msign) {
		this.msign = msign;
	}

	public String getBuyer_rate() {
		return buyer_rate;
	}

	public void setBuyer_rate(String buyer_rate) {
		this.buyer_rate = buyer_rate;
	}

	public String getBuy_num() {
		return buy_num;
	}

	public void setBuy_num(String buy_num) {
		this.buy_num = buy_num;
	}

	public String getPay_fee() {
		return pay_fee;
	}

	public void setPay_fee(String pay_fee) {
		this.pay_fee = pay_fee;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public String getYouhui_price() {
		return youhui_price;
	}

	public void setYouhui_price(String youhui_price) {
		this.youhui_price = youhui_price;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getShop_status() {
		return shop_status;
	}

	public void setShop_status(String shop_status) {
		this.shop_status = shop_status;
	}

	public String getShoppay() {
		return shoppay;
	}

	public void setShoppay(String shoppay) {
		this.shoppay = shoppay;
	}

	public List<Order_item> getItem() {
		return item;
	}

	/**
	 * Stores the given list itself, not a copy, so later changes to that list show up in the
	 * order.
	 */
	public void setItem(List<Order_item> item) {
		this.item = item;
	}
}
