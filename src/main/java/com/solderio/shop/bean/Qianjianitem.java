/*
 * Holds one named group (name, img, id) and the list of products in it, each a PidsEntity with
 * prices, image, flags and a LikeGues list. The outer getters and setters pass values through
 * unchanged, and each nested PidsEntity does the same for its own fields. No value is parsed or
 * checked, so callers convert numbers and handle nulls.
 */
package com.solderio.shop.bean;

import java.util.List;

public class Qianjianitem {
   /**
    * name : 粉扑
    * img :
    * id : 1525
    * pids : [{"total":3,"app_price":"0","market_price":22,"mastermap":"prod_druggist_priduct,prod_druggist_priduct,prod_druggist_priduct","product_name":"JOHN JASMINE Best Friend","is_app_price":"0","oversea":"0","product_id":"2135","is_flag":"0"}]
    */

   private String name;
   private String img;
   private String id;
   /**
    * getPids returns this same list reference rather than a copy. It is null until setPids runs,
    * so iterate only after a null check.
    */
   private List<PidsEntity> pids;

   public void setName(String name) {
      this.name = name;
   }

   public void setImg(String img) {
      this.img = img;
   }

   public void setId(String id) {
      this.id = id;
   }

   public void setPids(List<PidsEntity> pids) {
      this.pids = pids;
   }

   public String getName() {
      return name;
   }

   public String getImg() {
      return img;
   }

   public String getId() {
      return id;
   }

   public List<PidsEntity> getPids() {
      return pids;
   }

   /**
    * Declared static, so PidsEntity instances can be created without an outer Qianjianitem. They
    * are shaped like the sample object in pids above.
    */
   public static class PidsEntity {
      /**
       * total : 3
       * app_price : 0
       * market_price : 22
       * mastermap : prod_druggist_priduct,prod_druggist_priduct,prod_druggist_priduct
       * product_name : JOHN JASMINE Best Friend
       * is_app_price : 0
       * oversea : 0
       * product_id : 2135
       * is_flag : 0
       */
      private String total;
      private String app_price;
      /**
       * market_price is a String, even though the sample shows the bare number 22. Parse it before
       * comparing it with app_price.
       */
      private String market_price;
      /**
       * In the sample, mastermap holds several comma-separated entries in one string. split(",")
       * on that value yields three parts, and the first is what a single-image view would take.
       */
      private String mastermap;
      private String product_name;
      /**
       * Test is_app_price as "1".equals(is_app_price). The sample "0" then reads as not taking
       * part, and null does too, without throwing.
       */
      private String is_app_price;
      private String oversea;
      private String product_id;
      private String is_flag;
      /**
       * is_app, vip_price and pt do not appear in the sample, so data shaped like it leaves them
       * null.
       */
      private String is_app;
      private String vip_price;
      /**
       * pt is public and also has accessors, and both paths touch the same list. getPt returns
       * that reference unchanged.
       */
      public List<LikeGues> pt;


      public String getIs_app() {
         return is_app;
      }

      public void setIs_app(String is_app) {
         this.is_app = is_app;
      }

      public List<LikeGues> getPt() {
         return pt;
      }

      public void setPt(List<LikeGues> pt) {
         this.pt = pt;
      }

      public void setProduct_id(String product_id) {
         this.product_id = product_id;
      }

      public void setProduct_name(String product_name) {
         this.product_name = product_name;
      }

      public void setMastermap(String mastermap) {
         this.mastermap = mastermap;
      }

      public void setIs_flag(String is_flag) {
         this.is_flag = is_flag;
      }

      public void setOversea(String oversea) {
         this.oversea = oversea;
      }

      public void setIs_app_price(String is_app_price) {
         this.is_app_price = is_app_price;
      }

      public void setApp_price(String app_price) {
         this.app_price = app_price;
      }

      public void setVip_price(String vip_price) {
         this.vip_price = vip_price;
      }

      public void setMarket_price(String market_price) {
         this.market_price = market_price;
      }

      public void setTotal(String total) {
         this.total = total;
      }

      public String getProduct_id() {
         return product_id;
      }

      public String getProduct_name() {
         return product_name;
      }

      public String getMastermap() {
         return mastermap;
      }

      public String getIs_flag() {
         return is_flag;
      }

      public String getOversea() {
         return oversea;
      }

      public String getIs_app_price() {
         return is_app_price;
      }

      public String getApp_price() {
         return app_price;
      }

      public String getVip_price() {
         return vip_price;
      }

      public String getMarket_price() {
         return market_price;
      }

      public String getTotal() {
         return total;
      }
   }
}
