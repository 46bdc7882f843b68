package com.solderio.shop.bean;

/**
 * 地点: one place of a place list (LocationAdapter), shown by its name.
 */
public class Location {

    /**
     * id is a Long, not long, so it stays null until set, and unboxing that null throws
     * NullPointerException.
     */
    private Long id;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
