package com.solderio.shop.entity;

/**
 * 筛选条件, first level: a filter group (id) and its name (target).
 */
public class Data1Entity {

    private String id;
    /**
     * target holds the group's name, not a key; match groups by id.
     */
    private String target;

    public String getId() {
        return id;
    }

    public String getTarget() {
        return target;
    }
}
