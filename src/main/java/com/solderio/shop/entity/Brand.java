package com.solderio.shop.entity;

/**
 * 搜索品牌: a brand (id) of a category (pid), its name and image.
 */
public class Brand {

    private String id;
    /**
     * pid is the category's id and id is the brand's own. Filtering by category reads pid, not id.
     */
    private String pid;
    private String brandname;
    private String img;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getBrandname() {
        return brandname;
    }

    public String getImg() {
        return img;
    }
}
