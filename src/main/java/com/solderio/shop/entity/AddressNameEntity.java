package com.solderio.shop.entity;

import java.util.List;

/**
 * 退货地址: the shop's receiver, phone, area (province, city, district), address and post code.
 */
public class AddressNameEntity {

    private String shipments_name;
    private String phone;
    private List<Area> area;
    private String shipments_address;
    private String postcode;

    public String getShipments_name() {
        return shipments_name;
    }

    public String getPhone() {
        return phone;
    }

    public List<Area> getArea() {
        return area;
    }

    public String getShipments_address() {
        return shipments_address;
    }

    public String getPostcode() {
        return postcode;
    }

    /** A part of the area: the province, city or district's name. */
    public static class Area {
        private String name;

        public String getName() {
            return name;
        }
    }
}
