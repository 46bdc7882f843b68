package com.solderio.shop.model;

import java.io.Serializable;

/**
 * 地区: a province, city or county (its code and name), as the region picker hands it back.
 */
public class Region implements Serializable {

    /**
     * Serializable, so a Region can be put into an Intent or Bundle. Neither field changes once it
     * is built.
     */
    private String id;
    private String name;

    public Region(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
