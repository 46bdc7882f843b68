package com.solderio.shop.entity;

/**
 * 搜索分类, first level: a category's id and name.
 */
public class Type1Entity {

    /**
     * This id is text, so it does not match NavbarEntity's int id.
     */
    private String id;
    private String typename;

    public String getId() {
        return id;
    }

    public String getTypename() {
        return typename;
    }
}
