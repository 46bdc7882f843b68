package com.solderio.shop.bean;

import java.util.List;

/**
 * A product module of a special subject: its id and its products or shops.
 */
public class SpecialMList {

    private String id;
    /**
     * lists is null until set, and the getter returns it itself, not a copy.
     */
    private List<ProductAndShopSpecial> lists;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ProductAndShopSpecial> getLists() {
        return lists;
    }

    public void setLists(List<ProductAndShopSpecial> lists) {
        this.lists = lists;
    }
}
