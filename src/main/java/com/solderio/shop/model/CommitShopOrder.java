package com.solderio.shop.model;

/**
 * 到店付订单: the order made of an in-store payment, its sum to pay after the shop's discount.
 */
public class CommitShopOrder extends BaseModel {

    /**
     * trade_no must fit in an int. The amounts stay text.
     */
    private int trade_no;
    private String total_fee;
    private String shop_name;
    private String youhui_price;

    public int getTrade_no() {
        return trade_no;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getYouhui_price() {
        return youhui_price;
    }
}
