/*
 * Bundles one place as province, city and county, each by id and name, plus a street and
 * longitude/latitude, with getters and setters for every field. It can be built empty and filled
 * through setters, or built in one call with all nine values. No field is checked: ids and names
 * need not agree, and the coordinates are plain doubles with no range limit.
 */
package com.solderio.shop.model;

/**
 * 地点区域统一封装: province, city, county and street of a place with its coordinates.
 */
public class RegionCombination extends BaseModel {

    /**
     * Each level keeps its id and name as a pair of strings; setting one does not update the
     * other.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String countyId;
    private String countyName;
    /**
     * street is free text with no id, unlike the three levels above it.
     */
    private String street;
    /**
     * longitude and latitude default to 0.0 under the empty constructor. A real point at 0,0
     * therefore cannot be told apart from coordinates that were never set.
     */
    private double longitude;
    private double latitude;

    /**
     * Leaves every string null and both coordinates at 0.0 until the setters run.
     */
    public RegionCombination() {
    }

    /**
     * Arguments run province, city, county, street, then longitude before latitude. Swapping the
     * last two still compiles because both are double: passing 31.2 then 121.5 stores longitude
     * 31.2 and latitude 121.5.
     */
    public RegionCombination(String provinceId, String provinceName, String cityId, String cityName, String countyId, String countyName, String street, double longitude, double latitude) {
        this.provinceId = provinceId;
        this.provinceName = provinceName;
        this.cityId = cityId;
        this.cityName = cityName;
        this.countyId = countyId;
        this.countyName = countyName;
        this.street = street;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
