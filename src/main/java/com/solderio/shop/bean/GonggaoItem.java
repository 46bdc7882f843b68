package com.solderio.shop.bean;

/**
 * 公告: one notice of the home page, shown by its picture.
 */
public class GonggaoItem {

    private String img;

    public String getImg() {
        return img;
    }
}
