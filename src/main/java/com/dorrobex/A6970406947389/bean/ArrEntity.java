/*
 * Holds one record as mutable fields that are set one by one through setters and read back through
 * getters, with no constructor logic, validation or behavior beyond storing values. Every field
 * except pingfen is a String, so numbers, flags and times come in and go out as text, and callers
 * must parse them. Fields may be set in any order and none is required; a field never set reads
 * back as null, or as 0.0 for pingfen.
 */
package com.dorrobex.A6970406947389.bean;

public class ArrEntity {

    private String content;
    private String conform;
    private String time;
    private String user_name;
    private String mobile;
    private String isniming;
    /**
     * Five image slots are kept as separate fields rather than a list, each read and written on
     * its own; any of them may be null, so code that shows them must check each slot.
     */
    private String img1;
    private String img2;
    private String img3;
    private String img4;
    private String img5;
    private String sign;
    private String serve;
    private String shipments;
    private String logistics;
    private String express;
    /**
     * The only primitive field: when unset it reads as 0.0, so a real zero and a missing value
     * look the same, whereas CommentOfProduct holds its pingfen as a String.
     */
    private double pingfen;
    private String avatar1;
    private String u_id;

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * Declared after its setter, which Java allows because field order does not affect how
     * instance members resolve.
     */
    private String product_id;

    public void setContent(String content) {
        this.content = content;
    }

    public void setConform(String conform) {
        this.conform = conform;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIsniming(String isniming) {
        this.isniming = isniming;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public void setImg4(String img4) {
        this.img4 = img4;
    }

    public void setImg5(String img5) {
        this.img5 = img5;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setServe(String serve) {
        this.serve = serve;
    }

    public void setShipments(String shipments) {
        this.shipments = shipments;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public void setPingfen(double pingfen) {
        this.pingfen = pingfen;
    }

    public void setAvatar1(String avatar1) {
        this.avatar1 = avatar1;
    }

    public String getU_id() {
        return u_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getContent() {
        return content;
    }

    public String getConform() {
        return conform;
    }

    public String getTime() {
        return time;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIsniming() {
        return isniming;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public String getImg4() {
        return img4;
    }

    public String getImg5() {
        return img5;
    }

    public String getSign() {
        return sign;
    }

    public String getServe() {
        return serve;
    }

    public String getShipments() {
        return shipments;
    }

    public String getLogistics() {
        return logistics;
    }

    public String getExpress() {
        return express;
    }

    public double getPingfen() {
        return pingfen;
    }

    public String getAvatar1() {
        return avatar1;
    }
}
