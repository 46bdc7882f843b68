package com.solderio.shop.model;

/**
 * A service order's coupon (消费券): its code and status (0 to 5).
 */
public class OrderCoupon {

    private String code;
    /**
     * The status is text, so compare it as a string, not as an int.
     */
    private String status;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }
}
