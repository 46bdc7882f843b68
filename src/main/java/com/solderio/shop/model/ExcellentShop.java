package com.solderio.shop.model;

import java.util.List;

/**
 * 甄选的店铺: its picture and the link (sign, type1, type2, id) that ActivityDistributor opens on a tap.
 */
public class ExcellentShop {

    /**
     * There are no setters. A tap uses these link fields as they stand.
     */
    private String id;
    private String img;
    private String sign;
    private String type1;
    private String type2;
    /**
     * This is null until filled, so check it before looping.
     */
    private List<String> product_ids;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getSign() {
        return sign;
    }

    public String getType1() {
        return type1;
    }

    public String getType2() {
        return type2;
    }

    public List<String> getProduct_ids() {
        return product_ids;
    }
}
