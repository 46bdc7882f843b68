package com.solderio.shop.model;

/**
 * 到店体验的分类: one service category of the nearby shops (its name, picture, and the tag that
 * ToHomeAndShopCategoryShopsActivity lists the shops of).
 */
public class CategoryItem {

    private String name;
    private String imagePath;
    /**
     * tag is an int key that picks the shop list. It is not shown.
     */
    private int tag;

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getTag() {
        return tag;
    }
}
