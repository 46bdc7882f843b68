/*
 * Holds one banner of the carousel: its image, an optional title, and the same four link fields
 * (sign, type1, type2, id) that name the page a tap opens. The link fields and img have plain
 * getters and setters, with no checks.
 */
package com.solderio.shop.model;

/**
 * 轮播广告: a banner's image and the page that a tap opens (sign, type1, type2, id), handed to
 * ActivityDistributor.
 */
public class Autoviewpager {

    private String id;
    private String img;
    private String sign;
    private String type1;
    private String type2;
    /**
     * The class has a getter for title but no setter, so code using only these methods can read
     * title but never write it.
     */
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getType1() {
        return type1;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }
}
