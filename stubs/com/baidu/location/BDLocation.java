// Stand-in for the Baidu location SDK's location: a fix built from the platform's last known location, or none.
package com.baidu.location;

public class BDLocation {
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private float radius;
    private String addrStr;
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
}
