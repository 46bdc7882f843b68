package com.solderio.shop.bean;

import com.solderio.shop.entity.RefundEntity;

/**
 * 退款详情 reply: code 200 found, msg the server's text, data the refund.
 */
public class RefundInfo {

    /**
     * There are no setters, so the fields are filled only by reflection. code reads 0, not 200,
     * when the reply carried none.
     */
    private int code;
    private String msg;
    private RefundEntity data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RefundEntity getData() {
        return data;
    }
}
