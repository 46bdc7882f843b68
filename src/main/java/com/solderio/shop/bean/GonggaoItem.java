package com.solderio.shop.bean;

/**
 * 公告: one notice of the home page, shown by its picture (or text); a tap opens the page of its
 * sign, type1, type2 and id. The setters are fastjson's (the older home page).
 */
public class GonggaoItem {

    /**
     * The picture shown for the notice; text stands in when it is absent.
     */
    private String img;
    private String id;
    /**
     * sign, type1, type2 and id together choose the page a tap opens; all are kept as text.
     */
    private String sign;
    private String type1;
    private String type2;

    public String getImg() {
        return img;
    }

    /**
     * Public setters are kept because fastjson fills the fields through them.
     */
    public void setImg(String img) {
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
