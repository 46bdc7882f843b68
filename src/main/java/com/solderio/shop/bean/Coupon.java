package com.solderio.shop.bean;

import java.io.Serializable;

/**
 * A service coupon of an order line (Order_item.getCoupon): its code and its status ("0" to "5").
 */
public class Coupon implements Serializable {
    private String code;
    /**
     * status is a string, so compare it as text from "0" to "5", not as a number.
     */
    private String status;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
