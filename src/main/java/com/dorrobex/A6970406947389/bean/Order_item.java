/*
 * Describes one line item in an order as a Serializable bean: product and shop ids, product_map
 * and productname, sku_value, quantity and prices, tstart_time and tend_time, refund-related
 * flags, coupons and an attached Shopson_info. Quantity, prices, times and statuses are all
 * Strings, so callers parse them before doing arithmetic or comparison. The class holds no logic,
 * and each field is read and written exactly as given.
 */
package com.dorrobex.A6970406947389.bean;

import java.io.Serializable;
import java.util.List;

public class Order_item implements Serializable{
    private String product_id;
    /**
     * shop_id and shop_zid are declared together, and each has its own accessors.
     */
    private String  shop_id,shop_zid;
    private String product_map;//图片
    private String productname;//商品名称
    private String sku_value;
    /**
     * The count is stored as text, so an empty or non-numeric value reaches the caller unchanged.
     */
    private String buy_num;//实际购买数量
    private String money_fee;//价格
    private String one_price;//价格
    /**
     * Because the bean is Serializable, serializing it also serializes this object. Shopson_info
     * must therefore be serializable at that point, or writeObject fails with
     * NotSerializableException.
     */
    private Shopson_info shopson_info;//买赠，赠品图片和名称
    //tstart_time 拼团开始时间  tend_time拼团结束时间
    private String tstart_time;
    private String tend_time;
    //退货用到的属性
    private String is_flag;//是否为跨境
     /**
      * Kept apart from is_flag. Each is its own String, and neither is derived from the other.
      */
     private String oversea;
    //退货用到的属性
    private String  refound_status; //退货详情用到的表示商品退货的状态
    private String zorder_id;
    /**
     * Stored by reference through setCoupon, and null when no coupons were set. The serialization
     * rule above applies to this list and to each Coupon in it.
     */
    private List<Coupon>coupon;

    private String product_ad;

    private String distance;

    private String market_price;
    private String total_fee;
    private String order_status;

    private String itemtishi;


    public String getSku_value() {
        return sku_value;
    }

    public void setSku_value(String sku_value) {
        this.sku_value = sku_value;
    }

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

    public void setTstart_time(String tstart_time){
        this.tstart_time= tstart_time;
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

    /**
     * Returns the stored object itself, so changes made through it are visible in this item.
     */
    public Shopson_info getShopson_info(){
        return shopson_info;
    }
    public void setShopson_info(Shopson_info shopson_info){
        this.shopson_info=shopson_info;
    }


    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }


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
}
