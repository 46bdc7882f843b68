package com.solderio.shop.model;

/**
 * 首页导航: one entry of the home page's channel grid, its id, name and icon.
 */
public class FirstType {

    /**
     * id is text and should be compared as a string. All three fields are null until set.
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
