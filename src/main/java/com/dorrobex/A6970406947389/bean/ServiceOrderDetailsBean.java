/*
 * Models order details as top-level summary values plus a Fee block for the money breakdown and a
 * Pro block for one product line. Fee and Pro are non-static inner classes, so each instance is
 * tied to an enclosing ServiceOrderDetailsBean and is created through one, as outer.new Fee(). All
 * amounts and counts are Strings with no arithmetic between them, so any total must come from the
 * stored values or be computed by callers. Every field is null until set.
 */
package com.dorrobex.A6970406947389.bean;

public class ServiceOrderDetailsBean {

    private String mobile;
    private String totalPro;
    private String promoFee;
    private String feePost;
    private String canyuprice;
    /**
     * This is a single reference, so each order details object holds one Fee breakdown.
     */
    private Fee fee;
    private String cart;
    private Pro pro;

    /**
     * Package-private and non-static, so code outside this package cannot name it, and each
     * instance keeps a hidden reference to its enclosing object.
     */
    class Fee {
        private String cut_fee;
        private String pay_fee;
        private String post_fee;
        private String total_fee;

        /**
         * Each fee getter returns its String as stored. The class does not check that total_fee,
         * cut_fee, post_fee and pay_fee agree with one another, so any such sum must be checked by
         * the caller.
         */
        public String getCut_fee() {
            return cut_fee;
        }

        public void setCut_fee(String cut_fee) {
            this.cut_fee = cut_fee;
        }

        public String getPay_fee() {
            return pay_fee;
        }

        public void setPay_fee(String pay_fee) {
            this.pay_fee = pay_fee;
        }

        public String getPost_fee() {
            return post_fee;
        }

        public void setPost_fee(String post_fee) {
            this.post_fee = post_fee;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }
    }

    /**
     * Follows the same inner-class rules as Fee, and holds the product, SKU, shop and cart
     * identifiers of one line together with its prices and quantities.
     */
    class Pro {
        private String app_price;
        private String buynums;
        private String cart_id;
        private String inventory;
        private String is_app_price;
        private String is_flag;
        private String is_post;
        private String market_price;
        private String mastermap;
        private String oversea;
        private String product_id;
        private String product_name;
        private String promotion_id;
        private String shop_id;
        private String shop_name;
        private String sku_id;
        private String sku_name;
        private String total;
        private String total_fee;
        private String vip_price;

        public String getApp_price() {
            return app_price;
        }

        public void setApp_price(String app_price) {
            this.app_price = app_price;
        }

        /**
         * buynums is a String, so a quantity such as "2" must be parsed before it is multiplied by
         * a price. Nothing here derives total or total_fee from it.
         */
        public String getBuynums() {
            return buynums;
        }

        public void setBuynums(String buynums) {
            this.buynums = buynums;
        }

        public String getCart_id() {
            return cart_id;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }

        public String getInventory() {
            return inventory;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
        }

        /**
         * The app-price flag and app_price are kept apart from vip_price and market_price, and
         * this class does not decide which price applies.
         */
        public String getIs_app_price() {
            return is_app_price;
        }

        public void setIs_app_price(String is_app_price) {
            this.is_app_price = is_app_price;
        }

        public String getIs_flag() {
            return is_flag;
        }

        public void setIs_flag(String is_flag) {
            this.is_flag = is_flag;
        }

        /**
         * is_post is stored as a String flag and read back unchanged, and no postage value is
         * computed from it here.
         */
        public String getIs_post() {
            return is_post;
        }

        public void setIs_post(String is_post) {
            this.is_post = is_post;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getMastermap() {
            return mastermap;
        }

        public void setMastermap(String mastermap) {
            this.mastermap = mastermap;
        }

        public String getOversea() {
            return oversea;
        }

        public void setOversea(String oversea) {
            this.oversea = oversea;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getPromotion_id() {
            return promotion_id;
        }

        public void setPromotion_id(String promotion_id) {
            this.promotion_id = promotion_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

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

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }
    }
}
