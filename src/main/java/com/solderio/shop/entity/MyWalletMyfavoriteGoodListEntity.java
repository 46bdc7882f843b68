/*
 * Represents a favourite goods item as a subclass of Favorite. Product fields are public, and the
 * order fields from active through pay_fee are private. Every @Override accessor reads or writes a
 * field of this class, so code holding the object as a Favorite sees this object's own values. All
 * values are Strings except isCheck, which starts false, and app_price is reached through
 * getApp_prive and setApp_prive.
 */
package com.solderio.shop.entity;

public class MyWalletMyfavoriteGoodListEntity extends Favorite{

	/**
	 * These public fields can be written directly as well as through their accessors, and both
	 * paths change the same storage.
	 */
	public String status;
	public String product_id;
	public String product_name;
	public String is_flag;
	public String market_price;
	public String app_price;
	public String vip_price;
	public String mastermap;
	/**
	 * Initialised to false on every new instance. Only setIsCheck or a direct write changes it.
	 */
	public boolean isCheck=false;
	public String shop_name;
	public String oversea;
	/**
	 * The accessors from here through getPay_fee serve the private order fields declared at the
	 * end of the class.
	 */
	@Override
	public String getActive() {
		return active;
	}
	@Override
	public void setActive(String active) {
		this.active = active;
	}
	@Override
	public String getBuyer_rate() {
		return buyer_rate;
	}
	@Override
	public void setBuyer_rate(String buyer_rate) {
		this.buyer_rate = buyer_rate;
	}
	@Override
	public String getOrder_id() {
		return order_id;
	}
	@Override
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	@Override
	public String getOrder_status() {
		return order_status;
	}
	@Override
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	@Override
	public String getTrade_no() {
		return trade_no;
	}
	@Override
	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}
	/**
	 * youhui_price, total_fee, post_fee and pay_fee are all Strings. Joining "100.00" and "8.00"
	 * with + yields "100.008.00", so parse each value before adding them.
	 */
	@Override
	public String getYouhui_price() {
		return youhui_price;
	}
	@Override
	public void setYouhui_price(String youhui_price) {
		this.youhui_price = youhui_price;
	}
	@Override
	public String getTotal_fee() {
		return total_fee;
	}
	@Override
	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}
	@Override
	public String getPost_fee() {
		return post_fee;
	}
	@Override
	public void setPost_fee(String post_fee) {
		this.post_fee = post_fee;
	}
	@Override
	public String getCreate_time() {
		return create_time;
	}
	@Override
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	/**
	 * receiver_state, receiver_address, receiver_mobile, receiver_phone and receiver_zip are
	 * separate fields that are set independently, so any of them may be null while the others are
	 * filled.
	 */
	@Override
	public String getReceiver_state() {
		return receiver_state;
	}
	@Override
	public void setReceiver_state(String receiver_state) {
		this.receiver_state = receiver_state;
	}
	@Override
	public String getReceiver_address() {
		return receiver_address;
	}
	@Override
	public void setReceiver_address(String receiver_address) {
		this.receiver_address = receiver_address;
	}
	@Override
	public String getReceiver_mobile() {
		return receiver_mobile;
	}
	@Override
	public void setReceiver_mobile(String receiver_mobile) {
		this.receiver_mobile = receiver_mobile;
	}
	@Override
	public String getReceiver_phone() {
		return receiver_phone;
	}
	@Override
	public void setReceiver_phone(String receiver_phone) {
		this.receiver_phone = receiver_phone;
	}
	@Override
	public String getReceiver_zip() {
		return receiver_zip;
	}
	@Override
	public void setReceiver_zip(String receiver_zip) {
		this.receiver_zip = receiver_zip;
	}
	@Override
	public String getIs_flag() {
		return is_flag;
	}
	@Override
	public void setIs_flag(String is_flag) {
		this.is_flag = is_flag;
	}
	@Override
	public String getService_order() {
		return service_order;
	}
	@Override
	public void setService_order(String service_order) {
		this.service_order = service_order;
	}
	@Override
	public String getPay_fee() {
		return pay_fee;
	}
	@Override
	public void setPay_fee(String pay_fee) {
		this.pay_fee = pay_fee;
	}
	@Override
	public String getOversea() {
		return oversea;
	}
	@Override
	public void setOversea(String oversea) {
		this.oversea = oversea;
	}
	@Override
	public String getProduct_id() {
		return product_id;
	}
	@Override
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	@Override
	public String getShop_name() {
		return shop_name;
	}
	@Override
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	@Override
	public String getProduct_name() {
		return product_name;
	}
	@Override
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	@Override
	public String getMarket_price() {
		return market_price;
	}
	@Override
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	@Override
	public String getVip_price() {
		return vip_price;
	}
	@Override
	public void setVip_price(String vip_price) {
		this.vip_price = vip_price;
	}
	@Override
	public String getStatus() {
		return status;
	}
	@Override
	public void setStatus(String status) {
		this.status = status;
	}
	@Override
	public String getMastermap() {
		return mastermap;
	}
	@Override
	public void setMastermap(String mastermap) {
		this.mastermap = mastermap;
	}
	@Override
	public boolean isCheck() {
		return isCheck;
	}
	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	/**
	 * Returns the app_price field even though the accessor pair is named getApp_prive and
	 * setApp_prive. A property lookup by name through methods must therefore use app_prive, while
	 * the field itself stays app_price.
	 */
	public String getApp_prive() {
		return app_price;
	}

	public void setApp_prive(String app_prive) {
		this.app_price = app_prive;
	}

	public String is_app_price;

	@Override
	public String getIs_app_price() {
		return is_app_price;
	}
	@Override
	public void setIs_app_price(String is_app_price) {
		this.is_app_price = is_app_price;
	}
	/**
	 * The order fields from active through pay_fee are private, so outside code reaches them only
	 * through the overridden accessors above, unlike the public product fields at the top.
	 */
	private String active;
    private String buyer_rate;
    private String order_id;
    private String order_status;
    private String trade_no;
    private String youhui_price;
    private String total_fee;
    private String post_fee;
    private String create_time;
    private String receiver_state;
    private String receiver_address;
    private String receiver_mobile;
    private String receiver_phone;
    private String receiver_zip;
    private String service_order;
    private String pay_fee;
}
