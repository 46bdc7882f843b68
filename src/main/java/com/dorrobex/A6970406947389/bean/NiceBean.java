/*
 * Holds one recommendation as plain fields that are set one by one. Most fields are strings, while
 * the liked state isPrice is an int and the tags are a list of Sign.
 */
package com.dorrobex.A6970406947389.bean;

import java.util.List;

/**
 * 买手推荐: one recommended activity (a_id; its picture a_url) of a buyer (name, img, the
 * recommendation m_rec), its likes (price) and whether the user liked it (isPrice 1), its tags.
 */
public class NiceBean {

    private String id;
    private String a_id;
    private String a_name;
    private String a_ad;
    private String a_url;
    private String m_id;
    private String m_rec;
    /**
     * The like count arrives as text, so a reader must parse it before counting it up or down.
     */
    private String price;
    private String sort;
    private String model_id;
    private String confirm;
    /**
     * start_time, end_time and addtime are kept as the text the source gave, with no parsing or
     * time zone applied here.
     */
    private String start_time;
    private String end_time;
    private String addtime;
    private String mark;
    private String name;
    private String img;
    /**
     * isPrice is 1 when the user liked the activity. An unset bean keeps the int default 0, which
     * reads as not liked.
     */
    private int isPrice;
    /**
     * The tags are null until set, so a reader must check before iterating them.
     */
    private List<Sign> signList;

    public void setId(String id) {
        this.id = id;
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public void setA_name(String a_name) {
        this.a_name = a_name;
    }

    public void setA_ad(String a_ad) {
        this.a_ad = a_ad;
    }

    public String getA_url() {
        return a_url;
    }

    public void setA_url(String a_url) {
        this.a_url = a_url;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    public String getM_rec() {
        return m_rec;
    }

    public void setM_rec(String m_rec) {
        this.m_rec = m_rec;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIsPrice() {
        return isPrice;
    }

    public void setIsPrice(int isPrice) {
        this.isPrice = isPrice;
    }

    public List<Sign> getSignList() {
        return signList;
    }

    public void setSignList(List<Sign> signList) {
        this.signList = signList;
    }
}
