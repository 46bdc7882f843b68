package com.solderio.shop.model;

/**
 * One property of a product (a parameter): its name and its value.
 */
public class ProductProperty {
    private String name;
    /**
     * The value is kept as text; name and value stay null until set.
     */
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
