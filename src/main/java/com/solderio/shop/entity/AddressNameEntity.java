package com.solderio.shop.entity;

/**
 * 退货地址: the shop's receiver, phone, area, address and post code.
 */
public class AddressNameEntity {

    private String shipments_name;
    private String phone;
    private String area;
    private String shipments_address;
    private String postcode;

    public String getShipments_name() {
        return shipments_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getArea() {
        return area;
    }

    public String getShipments_address() {
        return shipments_address;
    }

    public String getPostcode() {
        return postcode;
    }
}
