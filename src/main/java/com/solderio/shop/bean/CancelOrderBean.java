/*
 * Holds one order record with identifier, time and price text, two int fields, and lists of
 * Prodcut2Bean and OrderinfoBean rows. Values are written through setters and read through getters
 * with no checks and no required order; unset Strings and lists read as null and unset ints as 0.
 * The lists are kept by reference, so edits made through a getter's result change this object.
 */
package com.solderio.shop.bean;

import com.solderio.shop.bean.OrderinfoBean;
import com.solderio.shop.bean.Prodcut2Bean;

import java.util.List;

public class CancelOrderBean {

    private String trade_no;
    private String order_id;
    private String time;
    private String price;
    /**
     * Text, as the program's order detail reads it; null when the order has no discount.
     */
    private String total_youhui_price;
    private String pay_fee;
    /**
     * An int, unlike the other money fields: when unset it reads as 0, so a post fee of zero and
     * one never set cannot be told apart, and it cannot hold a fraction.
     */
    private int total_post_fee;
    private String total_money_fee;
    /**
     * strtime is an int, so no value above 2147483647 fits, and its setter and getter pass it
     * through unchanged.
     */
    private int strtime;
    /**
     * all_total_fee, total_money_fee, price and pay_fee are separate Strings, and none of them is
     * computed from the others or from the lists here.
     */
    private String all_total_fee;
    private List<Prodcut2Bean> prodcuts;
    private List<OrderinfoBean> orderinfo;

    public String getAll_total_fee() {
        return all_total_fee;
    }

    public void setAll_total_fee(String all_total_fee) {
        this.all_total_fee = all_total_fee;
    }

    public int getStrtime() {
        return strtime;
    }

    public void setStrtime(int strtime) {
        this.strtime = strtime;
    }

    public List<Prodcut2Bean> getProdcuts() {
        return prodcuts;
    }

    public void setProdcuts(List<Prodcut2Bean> prodcuts) {
        this.prodcuts = prodcuts;
    }

    public List<OrderinfoBean> getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(List<OrderinfoBean> orderinfo) {
        this.orderinfo = orderinfo;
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

    public void setTotal_youhui_price(String total_youhui_price) {
        this.total_youhui_price = total_youhui_price;
    }

    public void setTotal_post_fee(int total_post_fee) {
        this.total_post_fee = total_post_fee;
    }

    public void setTotal_money_fee(String total_money_fee) {
        this.total_money_fee = total_money_fee;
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

    public String getTotal_youhui_price() {
        return total_youhui_price;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public int getTotal_post_fee() {
        return total_post_fee;
    }

    public String getTotal_money_fee() {
        return total_money_fee;
    }

}
