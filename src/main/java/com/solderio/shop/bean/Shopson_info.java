package com.solderio.shop.bean;

import java.io.Serializable;

/**
 * Held by an order line (Order_item.getShopson_info); no caller reads its fields.
 */
public class Shopson_info implements Serializable {
}
