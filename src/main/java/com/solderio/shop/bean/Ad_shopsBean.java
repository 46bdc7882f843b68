package com.solderio.shop.bean;

/**
 * 楼层的店铺: a shop of a home floor, with its name and logo.
 */
public class Ad_shopsBean {

    /**
     * shop_zid identifies the shop; there are getters only, no setters.
     */
    private String shop_zid;
    private String shop_name;
    private String shop_logo;

    public String getShop_zid() {
        return shop_zid;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }
}
