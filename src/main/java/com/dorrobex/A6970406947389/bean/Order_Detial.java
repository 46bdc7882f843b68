/*
 * Carries the full detail of one order as a Serializable subclass of OrderBean: ids, status, fee
 * breakdown, timestamps, shop data, receiver contact fields, waybill and the list of its line
 * items. Every value except confrimbutton and the item list is a String, so money, times and
 * statuses pass through as text and are never parsed or checked here. The class adds no logic
 * beyond its accessors. A caller fills it through setters and reads it back through getters.
 */
package com.dorrobex.A6970406947389.bean;

import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.bean.Order_item;

import java.io.Serializable;
import java.util.List;

public class Order_Detial extends OrderBean implements Serializable{

    /**
     * Primitive int, so it is 0 until setConfrimbutton runs. No code here gives meaning to any
     * particular value.
     */
    private int confrimbutton;
    //订单id
    private String order_id;
    //付款单号
    private String rade_no;
    /**
     * Status is plain text, and this class holds no mapping from its values to order states.
     */
    private String order_status;
    /**
     * The fee fields are independent Strings, and nothing here derives pay_fee or total_fee from
     * the others. A caller that changes post_fee or a discount must also update any totals it
     * shows.
     */
    private String total_fee;
    private String post_fee;
    private String coupon_price;
    private String promotion_price;
    private String youhui_price;
    private String pay_fee;
    // create_time 创建时间
    private String create_time;
    //pay_time 支付时间
    private String pay_time;
    private String shop_id;
    /**
     * Kept as its own String beside order_id, with no link between the two enforced here.
     */
    private String zorder_id;//迭代订单号
    //product_id 商品ID
    private String product_id;
    //shop_status 商铺状态
    private String shop_status;
    //shop_name 商铺名字
    private String shop_name;
    //delivery_time 提醒发货时间
    private String delivery_time;
    //consign_time 实际发货时间
    private String consign_time;
    private String buyer_mark;
    //买家收货时的评价
    private String buyer_rate;
    private String money_fee;
    //收货人姓名，电话，地址，状态
    private String receiver_name,receiver_mobile,receiver_address,receiver_state;
    //运单号
    private String waybill_id;
    //服务订单
    private String service_order;
    /**
     * The element type is the imported com.solderio.shop.bean.Order_item, not a class from this
     * package. setItem stores the given list itself, so later changes to that list show through
     * getItem. Serializing the order also serializes this list and its elements, so they must be
     * serializable at that point.
     */
    private List<Order_item>item;
    private String Order_logo;

    public int getConfrimbutton() {
        return confrimbutton;
    }

    public void setConfrimbutton(int confrimbutton) {
        this.confrimbutton = confrimbutton;
    }

    public String getMoney_fee() {
        return money_fee;
    }

    public void setMoney_fee(String money_fee) {
        this.money_fee = money_fee;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * Returns the same field as getCounpon_price further down; both names read coupon_price.
     */
    public String getCoupon_price() {
        return coupon_price;
    }

    public String getZorder_id() {
        return zorder_id;
    }

    public void setZorder_id(String zorder_id) {
        this.zorder_id = zorder_id;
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


    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getShop_status() {
        return shop_status;
    }

    public void setShop_status(String shop_status) {
        this.shop_status = shop_status;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getBuyer_mark() {
        return buyer_mark;
    }

    public void setBuyer_mark(String buyer_mark) {
        this.buyer_mark = buyer_mark;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }


    /**
     * Second accessor for coupon_price. Changing the body of one getter leaves the other as it
     * was.
     */
    public String getCounpon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }
    public String getOrder_logo() {
        return Order_logo;
    }

    /**
     * The parameter differs from the field Order_logo only by case, so the assignment needs no
     * this qualifier.
     */
    public void setOrder_logo(String order_logo) {
        Order_logo = order_logo;
    }
    public  void setPay_time(String pay_time){
        this.pay_time=pay_time;
    }

    public String getConsign_time() {
        return consign_time;
    }

    public void setConsign_time(String consign_time) {
        this.consign_time = consign_time;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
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

    public String getWaybill_id() {
        return waybill_id;
    }

    public void setWaybill_id(String waybill_id) {
        this.waybill_id = waybill_id;
    }

    public String getYouhui_price() {
        return youhui_price;
    }

    public void setYouhui_price(String youhui_price) {
        this.youhui_price = youhui_price;
    }

    public String getService_order() {
        return service_order;
    }

    public void setService_order(String service_order) {
        this.service_order = service_order;
    }

    /**
     * Returns the stored list itself, or null if setItem was never called, so callers that iterate
     * it should check for null first.
     */
    public List<Order_item> getItem() {
        return item;
    }

    public void setItem(List<Order_item> item) {
        this.item = item;
    }

    public String getRade_no() {
        return rade_no;
    }

    public void setRade_no(String rade_no) {
        this.rade_no = rade_no;
    }

    public String getBuyer_rate() {
        return buyer_rate;
    }

    public void setBuyer_rate(String buyer_rate) {
        this.buyer_rate = buyer_rate;
    }

    public void setPay_fee(String pay_fee){
        this.pay_fee=pay_fee;
    }

    public String getPay_fee() {
        return pay_fee;
    }

}
