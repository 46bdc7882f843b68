/*
 * Maps each order query to a numeric status value, a Y or N type and a display text. The same
 * value repeats across the two groups, for example 1 for both GOODS_WAIT_PAY and SERVICE_WAIT_PAY,
 * so finding a constant needs both the value and the type.
 */
package com.solderio.shop.bean;

/**
 * Desc: 查询订单状态
 */
public enum OrderStatusEnum {
    //商品订单
    GOODS_WAIT_PAY(1,"N","待付款订单"),
    GOODS_WAIT_DELIVERY(2,"N","待发货订单"),
    GOODS_WAIT_RECEIVING(3,"N","待收货订单"),
    GOODS_WAIT_EVALUATE(4,"N","待评价订单"),
    GOODS_ALL(5,"N","全部订单"),
    GOODS_REFUND(7,"N","退款订单"),
    
    //服务订单
    SERVICE_WAIT_PAY(1,"Y", "待付款订单"),
    SERVICE_WAIT_RECEIVING(3,"Y","待使用订单"),
    SERVICE_WAIT_EVALUATE(4,"Y","待评价订单"),
    SERVICE_REFUND(7,"Y","退款订单"),
    SERVICE_ALL(5,"Y","全部订单");


    private final int value;
    private final String type;
    private final String text;

    private OrderStatusEnum(int val, String type, String text) {
        this.value = val;
        this.type = type;
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
