/*
 * Holds one purchased line: shop and product ids, product_map, productname, the chosen sku_value,
 * its sku_price and buy_num. All values are strings, stored and returned unchanged.
 */
package com.solderio.shop.bean;

public class Productlist {
   private String shop_id;
   private String product_id;
   private String product_map;
   /**
    * buy_num and sku_price are both text, so a line total needs both parsed. For example, buy_num
    * "3" and sku_price "14.00" give new BigDecimal("3").multiply(new BigDecimal("14.00")) = 42.00.
    * A null in either throws.
    */
   private String buy_num;
   private String sku_price;
   private String productname;
   private String sku_value;

   public String getSku_value() {
      return sku_value;
   }

   public void setSku_value(String sku_value) {
      this.sku_value = sku_value;
   }

   public void setShop_id(String shop_id) {
      this.shop_id = shop_id;
   }

   public void setProduct_id(String product_id) {
      this.product_id = product_id;
   }

   public void setProduct_map(String product_map) {
      this.product_map = product_map;
   }

   public void setBuy_num(String buy_num) {
      this.buy_num = buy_num;
   }

   public void setSku_price(String sku_price) {
      this.sku_price = sku_price;
   }

   public void setProductname(String productname) {
      this.productname = productname;
   }

   public String getShop_id() {
      return shop_id;
   }

   public String getProduct_id() {
      return product_id;
   }

   public String getProduct_map() {
      return product_map;
   }

   public String getBuy_num() {
      return buy_num;
   }

   public String getSku_price() {
      return sku_price;
   }

   public String getProductname() {
      return productname;
   }
}
