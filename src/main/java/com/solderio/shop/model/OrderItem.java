/*
 * Carries one order line's data as mutable fields: product details, quantity and prices, coupons,
 * shop identifiers, a nested SellerShop, and the promotion fields described by the inline notes.
 * Each getter returns exactly what its setter stored, and nothing here parses, validates or
 * derives one field from another. Apart from the coupon list and shopson_info, every field is a
 * String, so numbers, times and flags arrive as text and callers must convert them.
 */
package com.solderio.shop.model;

import java.util.List;

public class OrderItem {
    private String product_id;
    /**
     * buy_num, one_price and total_fee are held separately, and total_fee is not computed from the
     * other two, so a caller that changes quantity or unit price must update total_fee itself if
     * the values should agree.
     */
    private String buy_num;
    private String productname;
    private String oversea;
    private String product_map;
    private String product_ad;
    private String one_price;
    private String total_fee;
    /**
     * Null until setCoupon runs; getCoupon returns this list itself, so callers must null-check
     * it, and any edits they make through it change the item.
     */
    private List<OrderCoupon> coupon;
    private String sku_value;
    private String delivery_time;
    /**
     * distance and delivery_time are text as well, so any sorting or arithmetic on them needs
     * parsing first.
     */
    private String distance;
    private String shop_id;
    /**
     * shop_id and shop_zid are kept as separate strings, with no link between them enforced here.
     */
    private String shop_zid;
    private String sign;
    private String market_price;
    /**
     * refound_status is free text, and no set of allowed values is enforced here.
     */
    private String refound_status;
    /**
     * Holds the SellerShop reference as given; getShopson_info returns that same object, not a
     * copy.
     */
    private SellerShop shopson_info;
    private String itemtishi;
    /**
     * is_promo, truepay and is_flag are Strings, so test them with equals on the documented values
     * rather than ==; a null value is a separate case from an empty string, which truepay's note
     * gives its own meaning.
     */
    private String is_promo;//1是团购、秒杀；0不是
    private String promo_info;//团购、秒杀赠金额、券code
    private String promo_value;//	团购、秒杀赠金额、券内容
    private String truepay;//0自己付费，1商家付费，空未参与
    /**
     * end_time and the tstart_time and tend_time pair are stored independently; nothing here
     * checks their order or that they agree.
     */
    private String end_time;//团购 秒杀
    private String is_flag;//购买状态；0为购买一次没有填单；1为已经购买过;从购物车传过来的都是0
    private String tstart_time;//团购、秒杀开始时间
    private String tend_time;//团购、秒杀结束时间
    private String zorder_id;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_zid() {
        return shop_zid;
    }

    public void setShop_zid(String shop_zid) {
        this.shop_zid = shop_zid;
    }

    public String getZorder_id() {
        return zorder_id;
    }

    public void setZorder_id(String zorder_id) {
        this.zorder_id = zorder_id;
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

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getSku_value() {
        return sku_value;
    }

    public void setSku_value(String sku_value) {
        this.sku_value = sku_value;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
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

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getIs_promo() {
        return is_promo;
    }

    public void setIs_promo(String is_promo) {
        this.is_promo = is_promo;
    }

    public String getPromo_info() {
        return promo_info;
    }

    public void setPromo_info(String promo_info) {
        this.promo_info = promo_info;
    }

    public String getPromo_value() {
        return promo_value;
    }

    public void setPromo_value(String promo_value) {
        this.promo_value = promo_value;
    }

    public String getTruepay() {
        return truepay;
    }

    public void setTruepay(String truepay) {
        this.truepay = truepay;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getIs_flag() {
        return is_flag;
    }

    public void setIs_flag(String is_flag) {
        this.is_flag = is_flag;
    }

    public String getOversea() {
        return oversea;
    }

    public void setOversea(String oversea) {
        this.oversea = oversea;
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

    public String getTstart_time() {
        return tstart_time;
    }

    public void setTstart_time(String tstart_time) {
        this.tstart_time = tstart_time;
    }

    public String getTend_time() {
        return tend_time;
    }

    public void setTend_time(String tend_time) {
        this.tend_time = tend_time;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public List<OrderCoupon> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<OrderCoupon> coupon) {
        this.coupon = coupon;
    }

    public SellerShop getShopson_info() {
        return shopson_info;
    }

    public void setShopson_info(SellerShop shopson_info) {
        this.shopson_info = shopson_info;
    }

    public String getItemtishi() {
        return itemtishi;
    }

    public void setItemtishi(String itemtishi) {
        this.itemtishi = itemtishi;
    }
}
