package com.solderio.shop.model;

/**
 * One stock-keeping unit of a product: its id, its name (the tag shown) and its inventory, which
 * the server sends as text.
 */
public class Sku {
    private String sku_id;
    private String sku_name;
    /**
     * Inventory is text here, while SkuAttri.SkuListBean keeps it as a long; parse it before
     * comparing it with zero.
     */
    private String inventory;

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }
}
