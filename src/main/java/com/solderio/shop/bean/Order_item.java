/*
 * Holds one order line: product image, name, quantity, unit price, ids, status, times, fees,
 * flags, distance and refund status, plus a coupon list and a nested Shopson_info. Field
 * declarations are mixed in among the accessors (sku_value, product_ad and itemtishi sit next to
 * their methods), but Java fields take effect wherever they are declared in the class. Quantities
 * and money stay as Strings, so callers parse them before computing.
 */
package com.solderio.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, writing an instance also writes the coupon list and
 * shopson_info. Their runtime objects must be serializable too, or ObjectOutputStream throws
 * NotSerializableException.
 */
public class Order_item implements Serializable {
	private String product_map;
	private String productname;
	private String buy_num;
	private String one_price;
	private String product_id;
	private String shop_id;
	private String market_price;
	/**
	 * Stored and returned by reference, so a caller that adds to or clears the list from getCoupon
	 * changes this item's own list. It is null until setCoupon is called.
	 */
	private List<Coupon> coupon;
	public String getSku_value() {
		return sku_value;
	}
	public void setSku_value(String sku_value) {
		this.sku_value = sku_value;
	}
	private String sku_value;
	private String shop_zid;
	private String order_status;
	private String zorder_id;
	private Shopson_info shopson_info;
	private String tend_time;
	private String tstart_time;
	private String is_flag;
	
	private String total_fee;
	private String money_fee;
	
	private String oversea;
	
	private String distance;
	private String refound_status;

	public String getZorder_id() {
		return zorder_id;
	}
	public void setZorder_id(String zorder_id) {
		this.zorder_id = zorder_id;
	}
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public String getProduct_map() {
		return product_map;
	}
	public void setProduct_map(String product_map) {
		this.product_map = product_map;
	}
	public String getProductname() {
		return productname;
	}
	public void setProductname(String productname) {
		this.productname = productname;
	}
	/**
	 * Returns the quantity as a String, for example "2". Computing a line total needs
	 * Integer.parseInt on it plus parsing of one_price; "2" with "9.50" gives 19.00. Either parse
	 * throws NumberFormatException on non-numeric text.
	 */
	public String getBuy_num() {
		return buy_num;
	}
	public void setBuy_num(String buy_num) {
		this.buy_num = buy_num;
	}
	public String getOne_price() {
		return one_price;
	}
	public void setOne_price(String one_price) {
		this.one_price = one_price;
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public String getTotal_fee() {
		return total_fee;
	}
	public String getShop_zid() {
		return shop_zid;
	}
	public void setShop_zid(String shop_zid) {
		this.shop_zid = shop_zid;
	}
	/**
	 * No method in this class assigns money_fee, unlike total_fee, which has setTotal_fee further
	 * down.
	 */
	public String getMoney_fee() {
		return money_fee;
	}
	public String getOrder_status() {
		return order_status;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	public String getMarket_price() {
		return market_price;
	}
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	public void setTstart_time(String tstart_time) {
		this.tstart_time = tstart_time;
	}
	public String getTstart_time() {
		return tstart_time;
	}
	public List<Coupon> getCoupon() {
		return coupon;
	}
	public void setCoupon(List<Coupon> coupon) {
		this.coupon = coupon;
	}
	public String getTend_time() {
		return tend_time;
	}
	public void setTend_time(String tend_time) {
		this.tend_time = tend_time;
	}
	public Shopson_info getShopson_info() {
		return shopson_info;
	}
	public void setShopson_info(Shopson_info shopson_info) {
		this.shopson_info = shopson_info;
	}
	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}
	
	private String product_ad;
	public String getProduct_ad() {
		return product_ad;
	}
	public void setProduct_ad(String product_ad) {
		this.product_ad = product_ad;
	}
	public String getOversea() {
		return oversea;
	}
	public void setOversea(String oversea) {
		this.oversea = oversea;
	}
	public String getIs_flag() {
		return is_flag;
	}
	public void setIs_flag(String is_flag) {
		this.is_flag = is_flag;
	}
	public String getRefound_status() {
		return refound_status;
	}
	public void setRefound_status(String refound_status) {
		this.refound_status = refound_status;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getItemtishi() {
		return itemtishi;
	}
	public void setItemtishi(String itemtishi) {
		this.itemtishi = itemtishi;
	}
	private String itemtishi;
}
