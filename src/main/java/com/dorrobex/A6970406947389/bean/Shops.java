/*
 * Groups one shop's goods with its coupon lists and two totals in a mutable record. Fields are
 * public as well as exposed through accessors, so code can bypass the setters. Setters store the
 * given list references without copying them, so later changes to a passed list show through the
 * getters.
 */
package com.dorrobex.A6970406947389.bean;

import java.util.List;

public class Shops {

    /**
     * A list of lists: each inner list is its own group of CouponBean entries, and either level
     * may be null until set.
     */
    public List<List<CouponBean>> couponlist;
    public int shop_id;
    public String shop_name;
    public String shoptotal;
    public double shoppost;
    public List<MyGoods> goods;

    public List<List<CouponBean>> getCouponlist() {
        return couponlist;
    }

    public void setCouponlist(List<List<CouponBean>> couponlist) {
        this.couponlist = couponlist;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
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

    public String getShoptotal() {
        return shoptotal;
    }

    public void setShoptotal(String shoptotal) {
        this.shoptotal = shoptotal;
    }

    public double getShoppost() {
        return shoppost;
    }

    public void setShoppost(double shoppost) {
        this.shoppost = shoppost;
    }

}
