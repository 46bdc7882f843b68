/*
 * Holds one delivery address as parsed and as set by screens: recipient name and phone, the street
 * line, a default flag, and the province, city and county. Each of those three is kept both as a
 * bare id and as a Region carrying an id and a name. The class only gets and sets; it does no
 * checks or conversions.
 */
package com.solderio.shop.bean;

import java.io.Serializable;

/**
 * 收货地址: one delivery address of the user, with its province, city and county (id and name).
 * Serializable, as screens hand it on in intents.
 */
public class Address implements Serializable {

    private String addressid;
    private String address_name;
    private String address_phone;
    private String address;
    /**
     * The default flag is a String, not a boolean, and this class does not interpret its values.
     */
    private String address_default;
    /**
     * These ids and the Regions below are separate fields. setProvince_id leaves province
     * unchanged and setProvince leaves province_id unchanged, so a screen that changes one form
     * must set the other itself.
     */
    private String province_id;
    private String city_id;
    private String county_id;
    /**
     * Region must be Serializable as well; otherwise serializing an Address that holds a non-null
     * region would fail with NotSerializableException.
     */
    private Region province;
    private Region city;
    private Region county;

    /** A province, city or county of an address. */
    public static class Region implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public String getAddressid() {
        return addressid;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getAddress_phone() {
        return address_phone;
    }

    public void setAddress_phone(String address_phone) {
        this.address_phone = address_phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_default() {
        return address_default;
    }

    public void setAddress_default(String address_default) {
        this.address_default = address_default;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCounty_id() {
        return county_id;
    }

    public void setCounty_id(String county_id) {
        this.county_id = county_id;
    }

    public Region getProvince() {
        return province;
    }

    public void setProvince(Region province) {
        this.province = province;
    }

    public Region getCity() {
        return city;
    }

    public void setCity(Region city) {
        this.city = city;
    }

    public Region getCounty() {
        return county;
    }

    public void setCounty(Region county) {
        this.county = county;
    }
}
