package com.solderio.shop.bean;

import com.solderio.shop.entity.ShakeAddEntity;

/**
 * 中奖收货地址 reply: code 200 found, data the address.
 */
public class ShakeAddress {

    /**
     * There are no setters. code reads 0, not 200, when the reply carried none.
     */
    private int code;
    private ShakeAddEntity data;

    public int getCode() {
        return code;
    }

    public ShakeAddEntity getData() {
        return data;
    }
}
