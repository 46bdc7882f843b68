/*
 * Holds a record of refound fields as Strings: trade and order numbers, refound type, reason,
 * message, money and fee, an upload_img value, delivery and company, contact details, a run of
 * time fields, coupon, refound_to, refound_code, status and the user and seller ids. Every field
 * has a getter and setter that pass the value through, with no parsing, defaults or checks.
 * Callers own all conversion, and an unset field reads as null.
 */
package com.solderio.shop.bean;

public class ReFundDetial {
   /**
    * delay_flag and post_flag hold flag text whose values this class does not define. Compare them
    * with the literal first, as in "1".equals(delay_flag), so a null flag does not throw.
    */
   private String delay_flag;
   private String trade_no;
   private String refound_type;
   private String refound_reason;
   private String refound_msg;
   /**
    * refound_money and money_fee are separate text amounts. BigDecimal keeps them exact: "12.50"
    * minus "0.50" gives 12.00, whereas double arithmetic can show rounding error. Parsing a null
    * value throws.
    */
   private String refound_money;
   private String money_fee;
   /**
    * upload_img is a single string. If it carries several images, the separator is not defined
    * here.
    */
   private String upload_img;
   /**
    * create_time, send_time, successtime, agreetime, refuse_time, closetime and cancel_time are
    * raw strings that this bean never parses. Ordering them means the caller must parse them in
    * the source's format, because a lexical compare follows time order only for fixed-width
    * formats.
    */
   private String create_time;
   private String delivery;
   private String company;
   private String send_time;
   private String successtime;
   private String agreetime;
   /**
    * alipay_no is kept as text, so leading zeros and long digit runs survive exactly; parsing it
    * into a number could drop or overflow them.
    */
   private String alipay_no;
   private String refuse_time;
   /**
    * linkphone is a String, so leading zeros, spaces and plus signs are kept exactly as given.
    */
   private String linkman;
   private String linkphone;
   private String remark;
   private String closetime;
   private String post_flag;
   private String cancel_time;
   /**
    * couponid and refound_to are passed through unchanged. Their allowed values are not defined
    * here, so treat null as not set.
    */
   private String couponid;
   private String refound_to;
   private String refound_code;
   /**
    * zorder_id, uid and seller_id are ids held as text. Compare them with equals, not ==, since
    * two equal strings can be different objects.
    */
   private String zorder_id;
   private String uid;
   private String u_name;
   /**
    * refound_status codes are not listed in this class. Compare them as strings with the literal
    * first so a null status does not throw.
    */
   private String refound_status;
   private String seller_id;

   public String getSeller_id() {
      return seller_id;
   }

   public void setSeller_id(String seller_id) {
      this.seller_id = seller_id;
   }

   public String getRefound_code() {
      return refound_code;
   }

   public void setRefound_code(String refound_code) {
      this.refound_code = refound_code;
   }

   public String getZorder_id() {
      return zorder_id;
   }

   public void setZorder_id(String zorder_id) {
      this.zorder_id = zorder_id;
   }

   public String getUid() {
      return uid;
   }

   public void setUid(String uid) {
      this.uid = uid;
   }

   public String getU_name() {
      return u_name;
   }

   public void setU_name(String u_name) {
      this.u_name = u_name;
   }

   public String getRefound_status() {
      return refound_status;
   }

   public void setRefound_status(String refound_status) {
      this.refound_status = refound_status;
   }

   public String getDelay_flag() {
      return delay_flag;
   }

   public void setDelay_flag(String delay_flag) {
      this.delay_flag = delay_flag;
   }

   public String getTrade_no() {
      return trade_no;
   }

   public void setTrade_no(String trade_no) {
      this.trade_no = trade_no;
   }

   public String getRefound_type() {
      return refound_type;
   }

   public void setRefound_type(String refound_type) {
      this.refound_type = refound_type;
   }

   public String getRefound_reason() {
      return refound_reason;
   }

   public void setRefound_reason(String refound_reason) {
      this.refound_reason = refound_reason;
   }

   public String getRefound_msg() {
      return refound_msg;
   }

   public void setRefound_msg(String refound_msg) {
      this.refound_msg = refound_msg;
   }

   public String getRefound_money() {
      return refound_money;
   }

   public void setRefound_money(String refound_money) {
      this.refound_money = refound_money;
   }

   public String getMoney_fee() {
      return money_fee;
   }

   public void setMoney_fee(String money_fee) {
      this.money_fee = money_fee;
   }

   public String getUpload_img() {
      return upload_img;
   }

   public void setUpload_img(String upload_img) {
      this.upload_img = upload_img;
   }

   public String getCreate_time() {
      return create_time;
   }

   public void setCreate_time(String create_time) {
      this.create_time = create_time;
   }

   public String getDelivery() {
      return delivery;
   }

   public void setDelivery(String delivery) {
      this.delivery = delivery;
   }

   public String getCompany() {
      return company;
   }

   public void setCompany(String company) {
      this.company = company;
   }

   public String getSend_time() {
      return send_time;
   }

   public void setSend_time(String send_time) {
      this.send_time = send_time;
   }

   public String getSuccesstime() {
      return successtime;
   }

   public void setSuccesstime(String successtime) {
      this.successtime = successtime;
   }

   public String getAgreetime() {
      return agreetime;
   }

   public void setAgreetime(String agreetime) {
      this.agreetime = agreetime;
   }

   public String getAlipay_no() {
      return alipay_no;
   }

   public void setAlipay_no(String alipay_no) {
      this.alipay_no = alipay_no;
   }

   public String getRefuse_time() {
      return refuse_time;
   }

   public void setRefuse_time(String refuse_time) {
      this.refuse_time = refuse_time;
   }

   public String getLinkman() {
      return linkman;
   }

   public void setLinkman(String linkman) {
      this.linkman = linkman;
   }

   public String getLinkphone() {
      return linkphone;
   }

   public void setLinkphone(String linkphone) {
      this.linkphone = linkphone;
   }

   public String getRemark() {
      return remark;
   }

   public void setRemark(String remark) {
      this.remark = remark;
   }

   public String getClosetime() {
      return closetime;
   }

   public void setClosetime(String closetime) {
      this.closetime = closetime;
   }

   public String getPost_flag() {
      return post_flag;
   }

   public void setPost_flag(String post_flag) {
      this.post_flag = post_flag;
   }

   public String getCancel_time() {
      return cancel_time;
   }

   public void setCancel_time(String cancel_time) {
      this.cancel_time = cancel_time;
   }

   public String getCouponid() {
      return couponid;
   }

   public void setCouponid(String couponid) {
      this.couponid = couponid;
   }

   public String getRefound_to() {
      return refound_to;
   }

   public void setRefound_to(String refound_to) {
      this.refound_to = refound_to;
   }
}
