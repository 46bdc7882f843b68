/*
 * Holds one promotion's settings as passed-through strings: id, shop, name, creation, start and
 * end times, type, place, discount, money fields, status, remark, limits, product_ids, vip and
 * gifts. canyu is the only field that is a list. Nothing here parses, validates or defaults a
 * value, so callers must convert numbers and times themselves, and an unset field is null. Getters
 * and setters come in two separate runs but map one-to-one onto the fields.
 */
package com.solderio.shop.bean;

import java.util.List;

public class Promos {
   private String promotion_id;
   private String shop_id;
   private String promotion_name;
   /**
    * createtime, promotion_starttime and promotion_endtime are raw strings that this class never
    * parses. Deciding whether a promotion is running therefore needs the caller to parse them in
    * the source's format. A plain string compare matches time order only for fixed-width formats.
    */
   private String createtime;
   private String promotion_starttime;
   private String manner;
   private String promotion_endtime;
   private String promotion_type;
   private String place;
   /**
    * discount and pro_money are text, so turn them into BigDecimal before calculating. Integer
    * parsing rejects decimals: Integer.parseInt("9.5") throws, while new BigDecimal("9.5") works.
    */
   private String discount;
   private String pro_money;
   private String promotion_status;
   private String reduce_why;
   /**
    * full_price and reduce_price are separate strings, so any arithmetic between them needs both
    * parsed first. For example, new BigDecimal("100").subtract(new BigDecimal("20")) yields 80.
    * Either field may be null if its setter never ran.
    */
   private String full_price;
   private String reduce_price;
   private String promotion_remark;
   /**
    * manner_number and astrict hold their values as text, so a numeric comparison needs
    * Integer.parseInt or BigDecimal, guarded against null.
    */
   private String manner_number;
   private String astrict;
   /**
    * product_ids is one String, not a list like canyu. Splitting it into single ids depends on a
    * separator that this class does not define.
    */
   private String product_ids;
   private String vip;
   private String gifts;
   /**
    * getCanyu returns this same list reference, so changes made through it alter the bean. It
    * stays null until setCanyu runs.
    */
   private List<String> canyu;

   public void setPromotion_id(String promotion_id) {
      this.promotion_id = promotion_id;
   }

   public void setShop_id(String shop_id) {
      this.shop_id = shop_id;
   }

   public void setPromotion_name(String promotion_name) {
      this.promotion_name = promotion_name;
   }

   public void setCreatetime(String createtime) {
      this.createtime = createtime;
   }

   public void setPromotion_starttime(String promotion_starttime) {
      this.promotion_starttime = promotion_starttime;
   }

   public void setManner(String manner) {
      this.manner = manner;
   }

   public void setPromotion_endtime(String promotion_endtime) {
      this.promotion_endtime = promotion_endtime;
   }

   public void setPromotion_type(String promotion_type) {
      this.promotion_type = promotion_type;
   }

   public void setPlace(String place) {
      this.place = place;
   }

   public void setDiscount(String discount) {
      this.discount = discount;
   }

   public void setPro_money(String pro_money) {
      this.pro_money = pro_money;
   }

   public void setPromotion_status(String promotion_status) {
      this.promotion_status = promotion_status;
   }

   public void setReduce_why(String reduce_why) {
      this.reduce_why = reduce_why;
   }

   public void setFull_price(String full_price) {
      this.full_price = full_price;
   }

   public void setReduce_price(String reduce_price) {
      this.reduce_price = reduce_price;
   }

   public void setPromotion_remark(String promotion_remark) {
      this.promotion_remark = promotion_remark;
   }

   public void setManner_number(String manner_number) {
      this.manner_number = manner_number;
   }

   public void setAstrict(String astrict) {
      this.astrict = astrict;
   }

   public void setProduct_ids(String product_ids) {
      this.product_ids = product_ids;
   }

   public void setVip(String vip) {
      this.vip = vip;
   }

   public void setGifts(String gifts) {
      this.gifts = gifts;
   }

   public void setCanyu(List<String> canyu) {
      this.canyu = canyu;
   }

   public String getPromotion_id() {
      return promotion_id;
   }

   public String getShop_id() {
      return shop_id;
   }

   public String getPromotion_name() {
      return promotion_name;
   }

   public String getCreatetime() {
      return createtime;
   }

   public String getPromotion_starttime() {
      return promotion_starttime;
   }

   public String getManner() {
      return manner;
   }

   public String getPromotion_endtime() {
      return promotion_endtime;
   }

   public String getPromotion_type() {
      return promotion_type;
   }

   public String getPlace() {
      return place;
   }

   public String getDiscount() {
      return discount;
   }

   public String getPro_money() {
      return pro_money;
   }

   public String getPromotion_status() {
      return promotion_status;
   }

   public String getReduce_why() {
      return reduce_why;
   }

   public String getFull_price() {
      return full_price;
   }

   public String getReduce_price() {
      return reduce_price;
   }

   public String getPromotion_remark() {
      return promotion_remark;
   }

   public String getManner_number() {
      return manner_number;
   }

   public String getAstrict() {
      return astrict;
   }

   public String getProduct_ids() {
      return product_ids;
   }

   public String getVip() {
      return vip;
   }

   public String getGifts() {
      return gifts;
   }

   public List<String> getCanyu() {
      return canyu;
   }
}
