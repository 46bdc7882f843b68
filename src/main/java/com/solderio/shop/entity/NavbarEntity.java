package com.solderio.shop.entity;

/**
 * 导航: a tab's category id and name (the coupon center's tabs).
 */
public class NavbarEntity {

    /**
     * This id is an int, unlike the String ids of Type1Entity and the banner classes.
     */
    private int id;
    private String typename;

    public int getId() {
        return id;
    }

    public String getTypename() {
        return typename;
    }
}
