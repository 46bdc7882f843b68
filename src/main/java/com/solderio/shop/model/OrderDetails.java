/*
 * Holds the answer to an order detail request: identifiers, status codes, timestamps, fee parts,
 * the receiver, and the ordered items. Only getters exist. Status, logo and the confirm flag are
 * ints, while every time and money value is a string, so display code must parse them. The fee
 * fields are independent; nothing here derives one from another.
 */
package com.solderio.shop.model;

import java.util.List;

/**
 * 订单详情 (the order details answer): the order, its status and logo (2: the shop order), the
 * confirm-receipt flag, fees, receiver and its items.
 */
public class OrderDetails {

    private String order_id;
    /**
     * order_status, order_logo and confrimbutton are the only int fields, so these can be compared
     * with == while the other codes cannot.
     */
    private int order_status;
    private int order_logo;
    private int confrimbutton;
    /**
     * service_order and shop_status are strings, unlike order_status, so compare them as text with
     * equals.
     */
    private String service_order;
    private String shop_status;
    private String shop_id;
    private String shop_name;
    private String buyer_rate;
    private String buyer_mark;
    private String create_time;
    private String pay_time;
    private String delivery_time;
    /**
     * total_fee through pay_fee are separate money strings. For example, with total 100, post fee
     * 10 and youhui 5, pay_fee is still read as stored and is never computed from the others here.
     */
    private String total_fee;
    private String post_fee;
    private String coupon_price;
    private String promotion_price;
    private String youhui_price;
    private String money_fee;
    private String pay_fee;
    /**
     * The receiver's name, mobile and address are three separate strings, not one combined address
     * object.
     */
    private String receiver_name;
    private String receiver_mobile;
    private String receiver_address;
    /**
     * OrderItem is not imported, so by Java's rules it lives in this same package.
     */
    private List<OrderItem> item;

    public String getOrder_id() {
        return order_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getOrder_logo() {
        return order_logo;
    }

    public int getConfrimbutton() {
        return confrimbutton;
    }

    public String getService_order() {
        return service_order;
    }

    public String getShop_status() {
        return shop_status;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getBuyer_rate() {
        return buyer_rate;
    }

    public String getBuyer_mark() {
        return buyer_mark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getPost_fee() {
        return post_fee;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public String getYouhui_price() {
        return youhui_price;
    }

    public String getMoney_fee() {
        return money_fee;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public List<OrderItem> getItem() {
        return item;
    }
}
