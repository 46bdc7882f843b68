package com.solderio.shop.entity;

/**
 * 搜索标签: a search word offered to the user.
 */
public class LabelEntity {

    /**
     * The search word itself. It is null until the object is filled, since there is no setter.
     */
    private String name;

    public String getName() {
        return name;
    }
}
