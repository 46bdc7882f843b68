package com.solderio.shop.model;

/**
 * One service promise (a guarantee) of the shop: its icon, its name and what it says.
 */
public class Promise {
    /**
     * img is the icon. Promise2 has the same img and name, without content.
     */
    private String img;
    private String name;
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
