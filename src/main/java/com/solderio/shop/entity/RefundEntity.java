/*
 * Holds a set of refund and order fields as plain mutable state, and each field has a public
 * getter and setter that store or return it with no checks, conversion or defaults. Money fields,
 * flags, status codes and every timestamp except time are kept as strings, so callers must parse
 * them before comparing them or doing arithmetic. No method reads another field, so there is no
 * required order of calls, and an instance holds only what whoever filled it set. No method is
 * synchronized, so an instance shared between threads needs outside locking.
 */
package com.solderio.shop.entity;

public class RefundEntity {

    /**
     * Every String field starts as null until its setter is called, and its getter returns that
     * null rather than an empty string.
     */
    private String uid;
    private String zorder_id;
    private String u_name;
    private String remark ;
    /**
     * This is the only numeric field. It is an int that defaults to 0, unlike the *_time fields,
     * which are strings, so a stored 0 cannot be told apart from a time that was never set.
     */
    private int time;

    /**
     * img, img2 and img3 are independent slots. Nothing here keeps them filled in order, so img3
     * may be set while img is still null.
     */
    private String img ;
    private String img2 ;
    private String img3 ;
    private String refound_code;

    private String create_time ;

    private String send_time;

    /**
     * refound_status is a plain string rather than an enum, so any value is accepted and callers
     * must match its exact text.
     */
    private String refound_status;

    /**
     * money_fee and refound_money are both strings. Nothing checks that either parses as a number
     * or how one relates to the other, so a refound_money larger than money_fee is stored as
     * given.
     */
    private String money_fee;

    private String refound_money;

    private String refound_reason;
    /**
     * The *_name fields sit beside refound_type and refound_status but are set separately.
     * Changing refound_status does not update refound_status_name, so the two can disagree.
     */
    private String refound_type_name;
    private String refound_status_name;

    private String company;

    private String delivery;
    private String linkphone;
    private String linkman;

    private String alipay_no;
    private String couponid;
    private String trade_no; //支付宝交易号
    private String refound_to;
    private String seller_id;
    /**
     * successtime, agreetime and closetime have no underscore, unlike create_time, send_time,
     * cancel_time and refuse_time. The accessor names follow each field's own spelling, for
     * example getSuccesstime versus getCancel_time.
     */
    private String successtime;
    private String cancel_time;
    private String zorder_type;


    private String refound_type;
    /**
     * upload_img is separate from img, img2 and img3, and setting it changes none of them.
     */
    private String upload_img;
    private String delay_flag;
    private String refound_msg;
    private String agreetime;
    private String refuse_time;

    private String post_flag;
    private String closetime;

    /**
     * Getters return the stored reference itself. String is immutable, so a caller cannot change
     * the record through a returned value.
     */
    public String getImg() {
        return img;
    }

    /**
     * Returns 0 for a record whose time was never set.
     */
    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getRefound_to() {
        return refound_to;
    }

    public void setRefound_to(String refound_to) {
        this.refound_to = refound_to;
    }

    public String getZorder_type() {
        return zorder_type;
    }

    public void setZorder_type(String zorder_type) {
        this.zorder_type = zorder_type;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public String getRefound_type_name() {
        return refound_type_name;
    }

    public void setRefound_type_name(String refound_type_name) {
        this.refound_type_name = refound_type_name;
    }

    public String getRefound_status_name() {
        return refound_status_name;
    }

    public void setRefound_status_name(String refound_status_name) {
        this.refound_status_name = refound_status_name;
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

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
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
}
