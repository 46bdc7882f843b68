package com.solderio.shop.bean;

/**
 * 热门城市: one city of the popular cities grid (RMGrid), shown by its name.
 */
public class City {

    /**
     * The city's name, the only thing the grid shows; null until set.
     */
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
