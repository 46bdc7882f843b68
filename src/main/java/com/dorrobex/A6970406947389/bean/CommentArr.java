/*
 * Holds one order-style record as text fields whose names cover order and trade identifiers, fees
 * and prices, several times, shop and receiver details, waybill data and statuses, plus a list of
 * Order_item rows. It has no logic: each field is written by its own setter and read by its
 * getter, in any order, with no checks, and a field never set reads as null. Every value other
 * than the list is a String, so the code that reads these fields must parse or compare numbers,
 * flags and times as text.
 */
package com.dorrobex.A6970406947389.bean;

import com.solderio.shop.bean.Order_item;

import java.util.List;

public class CommentArr {

    /**
     * is_flag and the other flag and status fields are Strings, so callers must compare them with
     * equals, since == compares references and can be false for equal text.
     */
    private String is_flag;
    /**
     * product_id, sku_value and one_price sit on the record itself, apart from the Order_item rows
     * in item, and this class never keeps the two in step.
     */
    private String product_id;
    private String sku_value;
    private String one_price;
    private String shop_id;
    /**
     * Fee and price fields are text: joining "12.50" and "3" gives "12.503", so they must be
     * parsed before adding, and pay_fee, total_fee and post_fee are never derived from one another
     * here.
     */
    private String total_fee;
    private String trade_no;
    private String order_id;
    private String promotion_price;
    private String waybill_name;
    private String post_fee;
    private String shop_status;
    private String receiver_mobile;
    /**
     * Times such as pay_time and create_time are text with no format enforced; sorting them as
     * Strings matches time order only when every value uses the same fixed-width layout, so
     * "09:05" sorts before "10:00" but "9:05" sorts after it.
     */
    private String pay_time;
    private String buyer_rate;
    private String create_time;
    /**
     * buy_num and buy_num_count are separate fields with separate accessors, and neither is
     * computed from the other or from the size of item.
     */
    private String buy_num;
    private String zorder_id;
    private String shop_zid;
    /**
     * refound_status, shop_status and order_status are three separate Strings; changing one never
     * updates the others, so code that reads a combined state must check each one.
     */
    private String refound_status;
    private String tend_time;
    private String coupon;
    /**
     * oversea is a String flag here, as in the product beans, so a missing value is null rather
     * than false.
     */
    private String oversea;
    private String tstart_time;
    private String distance;
    /**
     * Spelled productname with no underscore, so its accessors are getProductname and
     * setProductname, unlike product_name in the other beans.
     */
    private String productname;
    private String product_ad;
    private String market_price;
    private String product_map;
    private String service_order;
    /**
     * waybill_id and waybill_name are stored separately, and nothing here ties a waybill_name to a
     * waybill_id.
     */
    private String waybill_id;
    private String delivery_time;
    private String receiver_address;
    /**
     * youhui_price, coupon and coupon_price are three distinct fields, and setting one leaves the
     * others unchanged.
     */
    private String youhui_price;
    private String shop_name;
    /**
     * receiver_state, receiver_name, receiver_mobile and receiver_address are independent Strings,
     * and nothing here checks that they are all present together.
     */
    private String receiver_state;
    private String receiver_name;
    private String order_status;
    private String pay_fee;
    private String shop_location;
    private String buyer_mark;
    private String consign_time;

    /**
     * These accessors come before their fields; coupon_price and buy_num_count are declared
     * further down, which Java allows for instance fields.
     */
    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getBuy_num_count() {
        return buy_num_count;
    }

    public void setBuy_num_count(String buy_num_count) {
        this.buy_num_count = buy_num_count;
    }

    private String coupon_price;
    private String buy_num_count;

    public String getPay_fee() {
        return pay_fee;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getShop_location() {
        return shop_location;
    }

    public void setShop_location(String shop_location) {
        this.shop_location = shop_location;
    }

    public String getBuyer_mark() {
        return buyer_mark;
    }

    public void setBuyer_mark(String buyer_mark) {
        this.buyer_mark = buyer_mark;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getReceiver_state() {
        return receiver_state;
    }

    public void setReceiver_state(String receiver_state) {
        this.receiver_state = receiver_state;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    /**
     * Returns the same list that was set, not a copy, so adding or removing rows through it
     * changes this record; it is null until setItem is called.
     */
    public List<Order_item> getItem() {
        return item;
    }

    public void setItem(List<Order_item> item) {
        this.item = item;
    }

    /**
     * Order_item rows of the record, kept by reference.
     */
    private List<Order_item> item;

    public String getIs_flag() {
        return is_flag;
    }

    public void setIs_flag(String is_flag) {
        this.is_flag = is_flag;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getSku_value() {
        return sku_value;
    }

    public void setSku_value(String sku_value) {
        this.sku_value = sku_value;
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

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getWaybill_name() {
        return waybill_name;
    }

    public void setWaybill_name(String waybill_name) {
        this.waybill_name = waybill_name;
    }

    public String getPost_fee() {
        return post_fee;
    }

    public void setPost_fee(String post_fee) {
        this.post_fee = post_fee;
    }

    public String getShop_status() {
        return shop_status;
    }

    public void setShop_status(String shop_status) {
        this.shop_status = shop_status;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getBuyer_rate() {
        return buyer_rate;
    }

    public void setBuyer_rate(String buyer_rate) {
        this.buyer_rate = buyer_rate;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public String getZorder_id() {
        return zorder_id;
    }

    public void setZorder_id(String zorder_id) {
        this.zorder_id = zorder_id;
    }

    public String getShop_zid() {
        return shop_zid;
    }

    public void setShop_zid(String shop_zid) {
        this.shop_zid = shop_zid;
    }

    public String getRefound_status() {
        return refound_status;
    }

    public void setRefound_status(String refound_status) {
        this.refound_status = refound_status;
    }

    public String getTend_time() {
        return tend_time;
    }

    public void setTend_time(String tend_time) {
        this.tend_time = tend_time;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getOversea() {
        return oversea;
    }

    public void setOversea(String oversea) {
        this.oversea = oversea;
    }

    public String getTstart_time() {
        return tstart_time;
    }

    public void setTstart_time(String tstart_time) {
        this.tstart_time = tstart_time;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProduct_ad() {
        return product_ad;
    }

    public void setProduct_ad(String product_ad) {
        this.product_ad = product_ad;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getProduct_map() {
        return product_map;
    }

    public void setProduct_map(String product_map) {
        this.product_map = product_map;
    }

    public String getService_order() {
        return service_order;
    }

    public void setService_order(String service_order) {
        this.service_order = service_order;
    }

    public String getWaybill_id() {
        return waybill_id;
    }

    public void setWaybill_id(String waybill_id) {
        this.waybill_id = waybill_id;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public String getYouhui_price() {
        return youhui_price;
    }

    public void setYouhui_price(String youhui_price) {
        this.youhui_price = youhui_price;
    }

    public String getConsign_time() {
        return consign_time;
    }

    public void setConsign_time(String consign_time) {
        this.consign_time = consign_time;
    }
}
