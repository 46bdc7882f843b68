/*
 * Holds a search result as a total plus a list of ResEntity rows, and each row carries product
 * fields and its own list of SkuInfoEntity entries, giving a two-level tree. The getters hand back
 * the same list objects that were set, so a change made through a returned list shows in this
 * object too. Nothing ties total to the size of res, and total is a String that the class never
 * parses or compares. Both lists stay null until set, so callers must check for null before
 * iterating.
 */
package com.dorrobex.A6970406947389.bean;

import java.util.List;

public class Serach {
    private String total;

    private List<ResEntity> res;

    public void setTotal(String total) {
        this.total = total;
    }

    public void setRes(List<ResEntity> res) {
        this.res = res;
    }

    public String getTotal() {
        return total;
    }

    public List<ResEntity> getRes() {
        return res;
    }

    /**
     * Declared static, so a row can be created without an enclosing Serach instance, as new
     * Serach.ResEntity().
     */
    public static class ResEntity {
        private String product_id;
        private String product_name;
        private String product_ad;
        private String vip_price;
        private String market_price;
        private String mastermap;
        private String detail_img1;
        private String type2_id;
        private String brands_id;
        private String brands_name;
        private String is_flag;
        private String oversea;

        /**
         * Each row has its own SKU list. An empty list and a null list both pass through the
         * setter unchanged, so readers must handle both.
         */
        private List<SkuInfoEntity> sku_info;

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setProduct_ad(String product_ad) {
            this.product_ad = product_ad;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public void setMastermap(String mastermap) {
            this.mastermap = mastermap;
        }

        public void setDetail_img1(String detail_img1) {
            this.detail_img1 = detail_img1;
        }

        public void setType2_id(String type2_id) {
            this.type2_id = type2_id;
        }

        public void setBrands_id(String brands_id) {
            this.brands_id = brands_id;
        }

        public void setBrands_name(String brands_name) {
            this.brands_name = brands_name;
        }

        public void setIs_flag(String is_flag) {
            this.is_flag = is_flag;
        }

        public void setOversea(String oversea) {
            this.oversea = oversea;
        }

        public void setSku_info(List<SkuInfoEntity> sku_info) {
            this.sku_info = sku_info;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_ad() {
            return product_ad;
        }

        /**
         * vip_price and market_price are both plain strings, and no method here chooses between
         * them or formats them.
         */
        public String getVip_price() {
            return vip_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getMastermap() {
            return mastermap;
        }

        public String getDetail_img1() {
            return detail_img1;
        }

        public String getType2_id() {
            return type2_id;
        }

        public String getBrands_id() {
            return brands_id;
        }

        public String getBrands_name() {
            return brands_name;
        }

        public String getIs_flag() {
            return is_flag;
        }

        public String getOversea() {
            return oversea;
        }

        public List<SkuInfoEntity> getSku_info() {
            return sku_info;
        }

        /**
         * Also static, so entries are built as new Serach.ResEntity.SkuInfoEntity() with no outer
         * instance.
         */
        public static class SkuInfoEntity {
            private String sku_name;
            private String sku_id;
            /**
             * Inventory is kept as a String, so a caller comparing stock must parse it first, and
             * the class does not check that it is numeric.
             */
            private String inventory;

            public void setSku_name(String sku_name) {
                this.sku_name = sku_name;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            public void setInventory(String inventory) {
                this.inventory = inventory;
            }

            public String getSku_name() {
                return sku_name;
            }

            public String getSku_id() {
                return sku_id;
            }

            public String getInventory() {
                return inventory;
            }
        }
    }
}
