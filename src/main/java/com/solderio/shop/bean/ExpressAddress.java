package com.solderio.shop.bean;

import com.solderio.shop.entity.ExpressAddressEntity;

/**
 * 退货地址 reply: code 200 found, data the address.
 */
public class ExpressAddress {

    /**
     * data is the address only when code is 200.
     */
    private int code;
    private ExpressAddressEntity data;

    public int getCode() {
        return code;
    }

    public ExpressAddressEntity getData() {
        return data;
    }
}
