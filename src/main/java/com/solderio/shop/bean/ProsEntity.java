/*
 * Maps one product record, whose sample JSON appears in the block comment below, onto fields
 * reached through plain setters and getters. Almost every field is a String, even where the sample
 * shows bare numbers such as total 97 and market_price 100, so callers must parse before doing
 * arithmetic. country_url and country_name are typed Object, and pt is a public LikeGues list.
 * Nothing here checks, converts or defaults a value, so any unset field is null.
 */
package com.solderio.shop.bean;

import java.util.List;

/**
 * 精品推荐产品实体类
 */

public class ProsEntity {
   /*
   "total": 97,   //剩余库存总数
   "type1_id": "16", //1级品类id
   "mastermap": "prod_druggist_priduct",   //图片
   "product_name": "上香料纯香皂",  //名称
   "market_price": 100,   //售价
   "country_url": "",   //国旗url
   "country_name": "", //国名
   "oversea": "0", //省去了右边白色的背景
   "discount": "10", //1区共10个
   "inventory": "1",  //库存1等于够 0等于不够
   "product_id": "1501", //产品id
   "is_app_price": "1",  //1为参与优品名 0为不参与优品价
   "app_price": "66",  //优品价
   "must_buy": "1",  //1是需要购买0是不需要购买
   "status": "1",  //0上传 10审核
   "shop_id": "89", //店铺id
   "country": "0", //国家 0中国 1韩国 2日本 3台湾 4美国 5其他
   "vip_price": "14.00",  //vip价
   "is_flag": "0",  //1为海外购
   "sku_name": "默认",  //sku规格名
   "sale_num": "10", //销量
   "limit_buy": "1" //1限购0少于十件时无限制 2超过十个时无限制
   */
   private String total;
   private String type1_id;
   private String mastermap;
   private String product_name;
   private String market_price;
   /**
    * country_url and country_name are Object, so they may arrive as any type. Casting to String
    * throws ClassCastException when another type comes in. String.valueOf avoids that but turns
    * null into the text "null", so check for null first.
    */
   private Object country_url;
   private Object country_name;
   private String oversea;
   /**
    * discount holds text such as the sample "10". Integer.parseInt("10") gives 10, while a null
    * value throws NumberFormatException, so guard before parsing.
    */
   private String discount;
   /**
    * Test inventory with "1".equals(inventory). For the sample "1" that is true, and a null value
    * gives false instead of throwing.
    */
   private String inventory;
   private String product_id;
   private String is_app_price;
   /**
    * is_app has no entry in the sample above, so it stays null unless something calls setIs_app.
    */
   private String is_app;
   /**
    * pt is public and also has a getter and setter, and both work on the same list. getPt returns
    * that reference, not a copy.
    */
   public List<LikeGues> pt;
   private String app_price;
   private String must_buy;
   private String status;
   private String shop_id;
   /**
    * country is a code string, and the notes above list "0" to "5". Compare it as text; values
    * outside that set have no documented meaning.
    */
   private String country;
   private String vip_price;
   private String is_flag;
   /**
    * sku_id, product_ad and shop_zid have accessors but no entries in the sample, so records
    * shaped like it leave them null.
    */
   private String sku_id;
   private String sku_name;
   private String sale_num;
   /**
    * limit_buy takes three documented codes, so a yes/no test loses information; switch on the
    * string instead. Check for null first, because a switch on a null String throws
    * NullPointerException.
    */
   private String limit_buy;
   private String product_ad;//促销标签描述文字  限时秒杀iphone5  售价一元每次限买一个
   private String shop_zid;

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

   public String getShop_zid() {
      return shop_zid;
   }

   public void setShop_zid(String shop_zid) {
      this.shop_zid = shop_zid;
   }

   public void setProduct_id(String product_id) {
      this.product_id = product_id;
   }

   public void setShop_id(String shop_id) {
      this.shop_id = shop_id;
   }

   public void setMastermap(String mastermap) {
      this.mastermap = mastermap;
   }

   public void setVip_price(String vip_price) {
      this.vip_price = vip_price;
   }

   public void setMarket_price(String market_price) {
      this.market_price = market_price;
   }

   public void setProduct_name(String product_name) {
      this.product_name = product_name;
   }

   public void setProduct_ad(String product_ad) {
      this.product_ad = product_ad;
   }

   public void setDiscount(String discount) {
      this.discount = discount;
   }

   public void setType1_id(String type1_id) {
      this.type1_id = type1_id;
   }

   public void setIs_app_price(String is_app_price) {
      this.is_app_price = is_app_price;
   }

   public void setApp_price(String app_price) {
      this.app_price = app_price;
   }

   public void setSale_num(String sale_num) {
      this.sale_num = sale_num;
   }

   public void setOversea(String oversea) {
      this.oversea = oversea;
   }

   public void setIs_flag(String is_flag) {
      this.is_flag = is_flag;
   }

   public void setCountry(String country) {
      this.country = country;
   }

   public void setTotal(String total) {
      this.total = total;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   public void setMust_buy(String must_buy) {
      this.must_buy = must_buy;
   }

   public void setLimit_buy(String limit_buy) {
      this.limit_buy = limit_buy;
   }

   public void setCountry_name(Object country_name) {
      this.country_name = country_name;
   }

   public void setCountry_url(Object country_url) {
      this.country_url = country_url;
   }

   public void setSku_name(String sku_name) {
      this.sku_name = sku_name;
   }

   public void setInventory(String inventory) {
      this.inventory = inventory;
   }

   public void setSku_id(String sku_id) {
      this.sku_id = sku_id;
   }

   public String getProduct_id() {
      return product_id;
   }

   public String getShop_id() {
      return shop_id;
   }

   public String getMastermap() {
      return mastermap;
   }

   public String getVip_price() {
      return vip_price;
   }

   public String getMarket_price() {
      return market_price;
   }

   public String getProduct_name() {
      return product_name;
   }

   public String getProduct_ad() {
      return product_ad;
   }

   public String getDiscount() {
      return discount;
   }

   public String getType1_id() {
      return type1_id;
   }

   public String getIs_app_price() {
      return is_app_price;
   }

   public String getApp_price() {
      return app_price;
   }

   public String getSale_num() {
      return sale_num;
   }

   public String getOversea() {
      return oversea;
   }

   public String getIs_flag() {
      return is_flag;
   }

   public String getCountry() {
      return country;
   }

   public String getTotal() {
      return total;
   }

   public String getStatus() {
      return status;
   }

   public String getMust_buy() {
      return must_buy;
   }

   public String getLimit_buy() {
      return limit_buy;
   }

   public Object getCountry_name() {
      return country_name;
   }

   public Object getCountry_url() {
      return country_url;
   }

   public String getSku_name() {
      return sku_name;
   }

   public String getInventory() {
      return inventory;
   }

   public String getSku_id() {
      return sku_id;
   }
}
