/*
 * Plain data holder for one favourites entry: 33 public String fields plus the isCheck flag, each
 * String field paired with a getter and a setter. The fields name an order and its receiver, a
 * product with its prices, and a shop; any a given entry does not set stay null. Because the
 * fields are public, callers may read and write them either directly or through the accessors, and
 * both reach the same value.
 */
package com.solderio.shop.entity;

/**
 * 收藏: a favourite of the user, a product (flag 0) or a shop (flag 1), as the favourites list of the
 * server gives it; isCheck marks it chosen for deletion on the favourites screen.
 */
public class Favorite {

    /**
     * Prices, counts and flags are kept as text exactly as set, so comparing or summing them needs
     * parsing first, and a null must be expected for any absent value.
     */
    public String active;
    public String buyer_rate;
    /**
     * Fields order_id to status hold order data: its state, trade number, the four amounts
     * youhui_price, total_fee, post_fee and pay_fee, its creation time and the receiver fields
     * receiver_state to receiver_zip.
     */
    public String order_id;
    public String order_status;
    public String trade_no;
    public String youhui_price;
    public String total_fee;
    public String post_fee;
    public String pay_fee;
    /**
     * create_time is text as well, so any date handling must parse it first.
     */
    public String create_time;
    public String receiver_state;
    public String receiver_address;
    public String receiver_mobile;
    public String receiver_phone;
    public String receiver_zip;
    public String service_order;
    public String status;
    /**
     * Fields product_id to oversea hold product data: its id and name, is_flag, the three prices
     * market_price, app_price and vip_price with is_app_price beside them, mastermap and oversea.
     */
    public String product_id;
    public String product_name;
    public String is_flag;
    public String is_app_price;
    public String market_price;
    public String app_price;
    public String vip_price;
    public String mastermap;
    public String oversea;
    /**
     * Fields shop_zid to is_confirm hold shop data: its id, name, description, logo, area and
     * service, plus is_confirm.
     */
    public String shop_zid;
    public String shop_name;
    public String shop_desc;
    public String shop_logo;
    public String area;
    public String service;
    public String is_confirm;
    /**
     * Starts false for every new instance and has no setter, so code that toggles the selection
     * writes this public field directly.
     */
    public boolean isCheck = false;

    /**
     * Each getter and setter below only reads or writes its field, with no conversion or check, so
     * a null or malformed value passes through unchanged.
     */
    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getBuyer_rate() {
        return buyer_rate;
    }

    public void setBuyer_rate(String buyer_rate) {
        this.buyer_rate = buyer_rate;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getYouhui_price() {
        return youhui_price;
    }

    public void setYouhui_price(String youhui_price) {
        this.youhui_price = youhui_price;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getPost_fee() {
        return post_fee;
    }

    public void setPost_fee(String post_fee) {
        this.post_fee = post_fee;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getReceiver_state() {
        return receiver_state;
    }

    public void setReceiver_state(String receiver_state) {
        this.receiver_state = receiver_state;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public String getReceiver_zip() {
        return receiver_zip;
    }

    public void setReceiver_zip(String receiver_zip) {
        this.receiver_zip = receiver_zip;
    }

    public String getService_order() {
        return service_order;
    }

    public void setService_order(String service_order) {
        this.service_order = service_order;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getIs_flag() {
        return is_flag;
    }

    public void setIs_flag(String is_flag) {
        this.is_flag = is_flag;
    }

    public String getIs_app_price() {
        return is_app_price;
    }

    public void setIs_app_price(String is_app_price) {
        this.is_app_price = is_app_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getApp_price() {
        return app_price;
    }

    public void setApp_price(String app_price) {
        this.app_price = app_price;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getMastermap() {
        return mastermap;
    }

    public void setMastermap(String mastermap) {
        this.mastermap = mastermap;
    }

    public String getOversea() {
        return oversea;
    }

    public void setOversea(String oversea) {
        this.oversea = oversea;
    }

    public String getShop_zid() {
        return shop_zid;
    }

    public void setShop_zid(String shop_zid) {
        this.shop_zid = shop_zid;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_desc() {
        return shop_desc;
    }

    public void setShop_desc(String shop_desc) {
        this.shop_desc = shop_desc;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getIs_confirm() {
        return is_confirm;
    }

    public void setIs_confirm(String is_confirm) {
        this.is_confirm = is_confirm;
    }

    /**
     * Boolean getter for isCheck; it reports what was last written to the field, and false for an
     * entry nobody has touched.
     */
    public boolean isCheck() {
        return isCheck;
    }
}
