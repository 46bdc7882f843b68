/*
 * Holds five strings (product_id, product_map, productname, shop_id and shop_name) behind setters
 * and getters that store and return them unchanged, with no validation, so each stays null until
 * set.
 */
package com.solderio.shop.bean;

public class ProdcutBean {
   /**
    * Ids are text, not numbers, so compare them with equals rather than ==, because two equal
    * strings can be different objects.
    */
   private String product_id;
   private String product_map;
   private String productname;
   private String shop_id;
   private String shop_name;

   public void setProduct_id(String product_id) {
      this.product_id = product_id;
   }

   public void setProduct_map(String product_map) {
      this.product_map = product_map;
   }

   public void setProductname(String productname) {
      this.productname = productname;
   }

   public void setShop_id(String shop_id) {
      this.shop_id = shop_id;
   }

   public void setShop_name(String shop_name) {
      this.shop_name = shop_name;
   }

   public String getProduct_id() {
      return product_id;
   }

   public String getProduct_map() {
      return product_map;
   }

   public String getProductname() {
      return productname;
   }

   public String getShop_id() {
      return shop_id;
   }

   public String getShop_name() {
      return shop_name;
   }
}
