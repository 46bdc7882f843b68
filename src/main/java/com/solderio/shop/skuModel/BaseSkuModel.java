/*
 * Holds price, stock and id for one SKU key. Stock is the only field that can change after
 * construction.
 */
package com.solderio.shop.skuModel;

/**
 * Price, stock and SKU id of one combination of attribute values.
 */
public class BaseSkuModel {
    private double price;
    private long stock;
    private int skuId;

    public BaseSkuModel(double price, long stock, int skuId) {
        this.price = price;
        this.stock = stock;
        this.skuId = skuId;
    }

    public double getPrice() {
        return price;
    }

    public long getStock() {
        return stock;
    }

    /**
     * Lets the partial-choice table in MySku add the stock of each further SKU into one shared
     * entry.
     */
    public void setStock(long stock) {
        this.stock = stock;
    }

    public int getSkuId() {
        return skuId;
    }
}
