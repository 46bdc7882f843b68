package com.dorrobex.A6970406947389.entity;

import com.solderio.shop.entity.ZhuantiQuan;
import java.util.List;

/**
 * 专题券 reply: code 1 found, data the coupons.
 */
public class ZhuantiQuan2 {

    /**
     * Any code but 1 means no coupons, so read data only after checking.
     */
    private int code;
    private List<ZhuantiQuan> data;

    public int getCode() {
        return code;
    }

    public List<ZhuantiQuan> getData() {
        return data;
    }
}
