package com.solderio.shop.model;

/**
 * One branch shop that sells a product: its name, area and distance, its shop id (shop_zid), its
 * store type and its trip flag.
 */
public class SellerShopSon {
    private String shop_zid;
    private String shop_name;
    private String area;
    /**
     * distance is text; parse it before sorting, or "10" sorts before "9".
     */
    private String distance;
    private String store;
    /**
     * trip is a flag kept as text; compare it as a string.
     */
    private String trip;

    public String getShop_zid() {
        return shop_zid;
    }

    public void setShop_zid(String shop_zid) {
        this.shop_zid = shop_zid;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getTrip() {
        return trip;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }
}
