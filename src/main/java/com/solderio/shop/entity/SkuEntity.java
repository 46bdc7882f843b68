/*
 * Mutable bean for one SKU: seven string fields, each with a setter that stores the value as given
 * and a getter that returns it, with no checks between fields.
 */
package com.solderio.shop.entity;

public class SkuEntity {
    private	String price;
    /**
     * outofstock_status and outofstock are independent fields, so setting one leaves the other
     * untouched.
     */
    private	String outofstock_status;
    private	String outofstock;
    private	String inventory;
    private	String sku_name;
    private	String sku_id;
    /**
     * shop_skuid is stored apart from sku_id, and price and inventory are strings that need
     * parsing before any arithmetic.
     */
    private String shop_skuid;

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOutofstock_status(String outofstock_status) {
        this.outofstock_status = outofstock_status;
    }

    public void setOutofstock(String outofstock) {
        this.outofstock = outofstock;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setShop_skuid(String shop_skuid) {
        this.shop_skuid = shop_skuid;
    }

    public String getPrice() {
        return price;
    }

    public String getOutofstock_status() {
        return outofstock_status;
    }

    public String getOutofstock() {
        return outofstock;
    }

    public String getInventory() {
        return inventory;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getShop_skuid() {
        return shop_skuid;
    }

}
