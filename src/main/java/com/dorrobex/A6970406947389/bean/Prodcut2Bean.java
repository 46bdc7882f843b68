/*
 * Groups products under one shop: shop_id, shop_name, post_fee, buyer_mark and pickup as Strings,
 * plus a list of Productlist entries.
 */
package com.dorrobex.A6970406947389.bean;

import java.util.List;

public class Prodcut2Bean {
    //店铺ID 店铺名称
    private String shop_id;
    private String shop_name;
    /**
     * The post fee is text and is not summed from the product list.
     */
    private String post_fee;
    private String buyer_mark;
    private String pickup;//标识
   /**
    * setProduct keeps the caller's list itself, and getProduct returns it unchanged, so edits to
    * that list are seen through this bean. It is null until set.
    */
   private List<Productlist>product;

    public String getBuyer_mark() {
        return buyer_mark;
    }

    public void setBuyer_mark(String buyer_mark) {
        this.buyer_mark = buyer_mark;
    }

    public String getPickup() {
        return pickup;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }

    public List<Productlist> getProduct() {
        return product;
    }

    public void setProduct(List<Productlist> product) {
        this.product = product;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setPost_fee(String post_fee) {
        this.post_fee = post_fee;
    }





    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }
    public String getPost_fee() {
        return post_fee;
    }

}
