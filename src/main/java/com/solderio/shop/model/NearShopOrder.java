package com.solderio.shop.model;

/**
 * 附近商户下单 reply: the order's trade number and the sum to pay.
 */
public class NearShopOrder {

    /**
     * A long, so trade numbers beyond the int range still fit.
     */
    private long trade_no;
    /**
     * A double, unlike the fee strings in OrderDetails; format it before showing it.
     */
    private double total_fee;

    public long getTrade_no() {
        return trade_no;
    }

    public double getTotal_fee() {
        return total_fee;
    }
}
