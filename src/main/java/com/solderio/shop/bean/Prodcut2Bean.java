/*
 * Holds a shop's id, name and post_fee, the buyer_mark and pickup strings, and a list of
 * Productlist entries. Every accessor stores or returns its value unchanged, with no checks, so
 * each field is null until its setter runs.
 */
package com.solderio.shop.bean;

import java.util.List;

public class Prodcut2Bean {
   private String buyer_mark;
   private String pickup;
   /**
    * getProduct returns this same list reference rather than a copy, so adding to or removing from
    * it changes the bean's contents.
    */
   private List<Productlist> product;
   private String shop_id;
   private String shop_name;
   private String post_fee;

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
