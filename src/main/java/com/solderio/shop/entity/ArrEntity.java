/*
 * Holds one review record as a mutable bean with thirteen String fields and one int. Each field
 * has its own getter and setter, which assign or return it with no checks, conversion or copying.
 */
package com.solderio.shop.entity;

/**
 * 用户评论实体*/
public class ArrEntity {

    private String conform;
    private String sign;
    /**
     * The four image fields img1 to img4 are separate slots rather than a list, and are declared
     * out of order. Each is null until its setter runs, so callers must check every slot on its
     * own.
     */
    private String img4;
    private String img2;
    private String mobile;
    private String content;
    private String img3;
    private String img1;
    private String user_name;
    /**
     * time is kept as raw text; nothing here parses or validates it.
     */
    private String time;
    private String isniming;
    private String product_id;

    private String avatar1;

    /**
     * pingfen is the only numeric field and starts at 0, so an unset value cannot be told apart
     * from a set 0.
     */
    private int pingfen;

    public int getPingfen() {
        return pingfen;
    }

    public void setPingfen(int pingfen) {
        this.pingfen = pingfen;
    }

    public String getAvatar1() {
        return avatar1;
    }

    public void setAvatar1(String avatar1) {
        this.avatar1 = avatar1;
    }

    public void setSign(String sign){
        this.sign = sign;
    }
    public String getSign(){
        return this.sign;
    }
    public void setImg2(String img2){
        this.img2 = img2;
    }
    public String getImg2(){
        return this.img2;
    }
    public void setContent(String content){
        this.content = content;
    }
    public String getContent(){
        return this.content;
    }
    public void setImg1(String img1){
        this.img1 = img1;
    }
    public String getImg1(){
        return this.img1;
    }
    public void setUser_name(String user_name){
        this.user_name = user_name;
    }
    public String getUser_name(){
        return this.user_name;
    }
    public void setTime(String time){
        this.time = time;
    }
    public String getTime(){
        return this.time;
    }
    public void setProduct_id(String product_id){
        this.product_id = product_id;
    }
    public String getProduct_id(){
        return this.product_id;
    }
    public void setConform(String conform){
        this.conform = conform;
    }
    public String getConform(){
        return this.conform;
    }
    public void setIsniming(String isniming){
        this.isniming = isniming;
    }
    public String getIsniming(){
        return this.isniming;
    }
    public void setImg3(String img3){
        this.img3 = img3;
    }
    public String getImg3(){
        return this.img3;
    }
    public void setImg4(String img4){
        this.img4 = img4;
    }
    public String getImg4(){
        return this.img4;
    }
    public void setMobile(String mobile){
        this.mobile = mobile;
    }
    public String getMobile(){
        return this.mobile;
    }

}
