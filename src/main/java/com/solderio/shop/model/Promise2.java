package com.solderio.shop.model;

/**
 * One service promise of a product (a guarantee): its icon and its name.
 */
public class Promise2 {
    /**
     * Same fields as Promise less content; the two classes are not related.
     */
    private String img;
    private String name;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
