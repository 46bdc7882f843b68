package com.solderio.shop.bean;

/**
 * 分店: a branch of a shop (shop_id, shop_zid), its name, logo, area, phone, distance and the map trip.
 */
public class ShopBranch {

    /**
     * There are only getters, so the fields are filled by reflection. Each reads null when the
     * reply carried none.
     */
    private String shop_id;
    private String shop_zid;
    private String shop_name;
    private String shop_logo;
    private String area;
    private String tel;
    /**
     * distance is text, so parse it before sorting branches. As strings, "9" sorts after "10".
     */
    private String distance;
    private String trip;

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_zid() {
        return shop_zid;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getArea() {
        return area;
    }

    public String getTel() {
        return tel;
    }

    public String getDistance() {
        return distance;
    }

    public String getTrip() {
        return trip;
    }
}
