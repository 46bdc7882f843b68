package com.dorrobex.A6970406947389.bean;

import com.solderio.shop.entity.FshopEntity;
import java.util.List;

/**
 * 更多店铺 reply: code 1 found, data the shops.
 */
public class Fshop {

    /**
     * Any code but 1 means no shops, so check it before reading data.
     */
    private int code;
    private List<FshopEntity> data;

    public int getCode() {
        return code;
    }

    public List<FshopEntity> getData() {
        return data;
    }
}
