package com.solderio.shop.entity;

/**
 * 母婴广告: the banner's image and where a tap leads (sign, type1, type2, id).
 */
public class MBbannerEntity {

    private String id;
    private String img;
    private String sign;
    private String type1;
    private String type2;

    /**
     * All fields are private with getters only, so they stay null until the object is filled from
     * data.
     */
    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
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
