package com.solderio.shop.bean;

/**
 * 公告: one notice of the home page, shown by its picture (or text); a tap opens the page of its
 * sign, type1, type2 and id.
 */
public class GonggaoItem {

    private String img;
    private String id;
    private String sign;
    private String type1;
    private String type2;

    public String getImg() {
        return img;
    }

    public String getId() {
        return id;
    }

    public String getSign() {
        return sign;
    }

    public String getType1() {
        return type1;
    }

    public String getType2() {
        return type2;
    }
}
