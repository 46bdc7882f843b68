/*
 * Bundles an order's id, money_fee, total_fee, post_fee and youhui_price with the receiver's
 * address, name and mobile, all as Strings that are set and read without checks.
 */
package com.dorrobex.A6970406947389.bean;

public class OrderinfoBean {
    /**
     * The fee fields are stored independently. Nothing here adds post_fee or subtracts
     * youhui_price to produce another total, so callers must keep the values consistent.
     */
    private String money_fee;
    private String order_id;
    private String total_fee;
    private String post_fee;
    private String youhui_price;
    private String receiver_address;
    private String receiver_name;
    private String receiver_mobile;
    /**
     * The setters come first and return void, so values are assigned one call at a time rather
     * than chained.
     */
    public void  setOrder_id(String order_id){
        this.order_id=order_id;
    }
    public void  setTotal_fee(String total_fee){
        this.total_fee=total_fee;
    }
    public void  setPost_fee(String post_fee){
        this.post_fee=post_fee;
    }
    public void  setYouhui_price(String youhui_price){
        this.youhui_price=youhui_price;
    }
    public void  setMoney_fee(String money_fee){
        this.money_fee=money_fee;
    }
    public void  setReceiver_address(String receiver_address){
        this.receiver_address=receiver_address;
    }
    public void  setReceiver_name(String receiver_name){
        this.receiver_name=receiver_name;
    }
    public void  setReceiver_mobile(String receiver_mobile){
        this.receiver_mobile=receiver_mobile;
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
