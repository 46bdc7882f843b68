package com.solderio.shop.bean;

/**
 * 我的评价: one evaluation of the user's, of a product (name, picture), with up to five pictures and
 * the replies of the shop and of the platform.
 */
public class Evaluation {
    /**
     * No setters here: the fields are only read from this class.
     */
    private String username;
    private String time;
    private String product_id;
    private String product_name;
    private String mastermap;
    private String content;
    /**
     * img1 to img5 are separate fields, not a list, so a sixth picture needs a new field and
     * getter; unused ones stay null.
     */
    private String img1;
    private String img2;
    private String img3;
    private String img4;
    private String img5;
    /**
     * shop_reply is the shop's reply and qqbb_reply the platform's; either may be null.
     */
    private String shop_reply;
    private String qqbb_reply;

    public String getUsername() {
        return username;
    }

    public String getTime() {
        return time;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getMastermap() {
        return mastermap;
    }

    public String getContent() {
        return content;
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

    public String getShop_reply() {
        return shop_reply;
    }

    public String getQqbb_reply() {
        return qqbb_reply;
    }
}
