package com.solderio.shop.bean;

/**
 * The sku of a cart item (MyGoods.sku_info); its callers read none of its fields.
 */
public class Sku_info {
}
