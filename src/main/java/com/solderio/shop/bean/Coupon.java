package com.solderio.shop.bean;

import java.io.Serializable;

/**
 * Held by an order line (Order_item.getCoupon); no caller reads its fields.
 */
public class Coupon implements Serializable {
}
