package com.solderio.shop.bean;

/**
 * 身边服务 category shown in the first row: id, name, icon (img).
 */
public class ShenBianFourClassityBean {

    /**
     * id is text, so compare categories with equals, not ==. Two equal ids may be distinct String
     * objects.
     */
    private String id;
    private String name;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
