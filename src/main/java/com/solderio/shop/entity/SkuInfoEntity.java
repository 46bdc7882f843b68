/*
 * Holds only inventory, sku_name and sku_id, the same three field names SkuEntity carries, as
 * strings with plain accessors, so moving data between the two classes means copying each field by
 * hand.
 */
package com.solderio.shop.entity;

public class SkuInfoEntity {
    private	String inventory;
    private	String sku_name;
    private	String sku_id;

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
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
}
