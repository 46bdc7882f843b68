/*
 * Holds one stored location: the address parts as strings and the coordinates as doubles, each
 * written through its setter.
 */
package com.dorrobex.A6970406947389.bean;

/**
 * A stored location (a DbUtils row): its province, city, district, address and coordinates.
 */
public class LocBean {
	private String province;
	private String city;
	private String district;
	private String addrStr;
	/**
	 * Both coordinates default to 0.0 until set, so a bean that was never filled reads as the
	 * point 0,0.
	 */
	private double latitude;
	private double longitude;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setAddrStr(String addrStr) {
		this.addrStr = addrStr;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
