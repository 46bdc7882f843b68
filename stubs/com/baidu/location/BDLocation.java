// Stand-in for the Baidu location SDK's location: a fix built from the platform's last known location, or none.
package com.baidu.location;

/**
 * Unlike the SDK's class, this one has no location type code, so a failed fix shows only as
 * Double.MIN_VALUE coordinates.
 */
public class BDLocation {
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private float radius;
    private String addrStr;
    private String province;
    private String city;
    private String district;
    private String street;
    private String coorType;

    /** A location without a fix: latitude and longitude are Double.MIN_VALUE. */
    BDLocation(String coorType) {
        this.coorType = coorType;
    }

    BDLocation(double latitude, double longitude, float radius, String addrStr, String coorType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.addrStr = addrStr;
        this.coorType = coorType;
    }

    /** A fix with its address parts (any may be null). */
    BDLocation(double latitude, double longitude, float radius, String addrStr, String coorType,
               String province, String city, String district, String street) {
        this(latitude, longitude, radius, addrStr, coorType);
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCoorType() {
        return coorType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
