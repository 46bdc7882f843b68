package com.solderio.shop.bean;

/**
 * 城市: one city of the city grid (CityGrid), shown by its name.
 */
public class MyCity {

    /**
     * The city's name, the only thing the grid shows.
     */
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
