package com.solderio.shop.bean;

/**
 * 角标 of a product (pt): the image shown on its corner.
 */
public class LikeGues {

    /**
     * The corner image of the product; null until set.
     */
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
