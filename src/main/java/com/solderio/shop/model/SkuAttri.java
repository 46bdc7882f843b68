package com.solderio.shop.model;

import java.util.List;

/**
 * A product's SKU attributes: the attribute groups with their values (sku_name_list) and the SKUs
 * with the value of each group, price and inventory (sku_list).
 */
public class SkuAttri {
    /**
     * Both lists stay null until set; check them before use.
     */
    private List<SkuListBean> sku_list;
    private List<SkuNameListBean> sku_name_list;

    public List<SkuListBean> getSku_list() {
        return sku_list;
    }

    public void setSku_list(List<SkuListBean> sku_list) {
        this.sku_list = sku_list;
    }

    public List<SkuNameListBean> getSku_name_list() {
        return sku_name_list;
    }

    public void setSku_name_list(List<SkuNameListBean> sku_name_list) {
        this.sku_name_list = sku_name_list;
    }

    /** One SKU: its id, price, inventory and its value in each attribute group. */
    public static class SkuListBean {
        private String sku_id;
        /**
         * Price is a double and inventory a long here, unlike the text in Sku; format the price
         * before showing it.
         */
        private double price;
        private long inventory;
        /**
         * Holds this SKU's value in each group; nothing here ties these values to sku_name_list by
         * position.
         */
        private List<String> items;

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public long getInventory() {
            return inventory;
        }

        public void setInventory(long inventory) {
            this.inventory = inventory;
        }

        public List<String> getItems() {
            return items;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }
    }

    /** One attribute group (规格): its name and values. */
    public static class SkuNameListBean {
        private String name;
        private List<String> items;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getItems() {
            return items;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }
    }
}
