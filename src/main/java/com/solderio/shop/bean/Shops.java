/*
 * Groups one shop's id, name, two Double totals, its MyGoods list and a nested list of MyCoupon
 * lists.
 */
package com.solderio.shop.bean;

import java.util.List;

public class Shops {

    /**
     * Fields are public, so code can bypass the setters and write them directly; both paths change
     * the same value.
     */
    public String shop_id;
    public String shop_name;
    public Double shoptotal;
    public Double shoppost;
    public List<MyGoods> goods;
    /**
     * couponlist is a List of Lists of MyCoupon, so either level may be null. shoptotal and
     * shoppost are boxed Doubles that read null until set and throw NullPointerException if
     * unboxed while null.
     */
    public List<List<MyCoupon>> couponlist;

    public List<List<MyCoupon>> getCouponlist() {
        return couponlist;
    }

    public void setCouponlist(List<List<MyCoupon>> couponlist) {
        this.couponlist = couponlist;
    }


    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public List<MyGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<MyGoods> goods) {
        this.goods = goods;
    }

    public Double getShoptotal() {
        return shoptotal;
    }

    public void setShoptotal(Double shoptotal) {
        this.shoptotal = shoptotal;
    }

    public Double getShoppost() {
        return shoppost;
    }

    public void setShoppost(Double shoppost) {
        this.shoppost = shoppost;
    }
}
