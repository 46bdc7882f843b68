/*
 * Read-only holder of the shop's return address: each field has a getter but no setter, and any
 * field the source does not fill stays null.
 */
package com.solderio.shop.entity;

import com.solderio.shop.bean.Address;

import java.util.List;

/**
 * 退货地址: the shop's receiver, phone, area, address and post code.
 */
public class AddressNameEntity {

    private String shipments_name;
    private String phone;
    /**
     * The area is a list of Address.Region entries, not a single string, and may be null.
     */
    private List<Address.Region> area;
    private String shipments_address;
    private String postcode;

    public String getShipments_name() {
        return shipments_name;
    }

    public String getPhone() {
        return phone;
    }

    public List<Address.Region> getArea() {
        return area;
    }

    public String getShipments_address() {
        return shipments_address;
    }

    public String getPostcode() {
        return postcode;
    }
}
