/*
 * Holds, as plain mutable fields, a buyer's details, a shop name and area, and a list of per-shop
 * settings, with nested types for the buyer and for each shop entry. Nothing here computes or
 * checks values: each getter hands back exactly what the matching setter last stored, or the field
 * default if no setter ran. The nested classes are static, so they can be built and filled without
 * an enclosing ConfirmShopPay instance and then attached through setUserinfo and setShopinfo.
 */
package com.solderio.shop.model;

import java.util.List;

public class ConfirmShopPay {

    private UserinfoBean userinfo;
    private String shop_name;
    private String area;

    /**
     * Stays null until setShopinfo runs, because no empty list is created here, so code that loops
     * over it must check for null first.
     */
    private List<ShopinfoBean> shopinfo;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this object.
     */
    public List<ShopinfoBean> getShopinfo() {
        return shopinfo;
    }

    public void setShopinfo(List<ShopinfoBean> shopinfo) {
        this.shopinfo = shopinfo;
    }

    public static class UserinfoBean {

        private String mobile;
        /**
         * Primitive int, so an unset value reads as 0 and cannot be told apart from a real zero,
         * and a fractional amount cannot be held here.
         */
        private int money;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }
    }

    public static class ShopinfoBean {
        /**
         * Every field in this entry is a String, including the start and end values and the
         * numeric-looking ones, so callers must parse them and handle null or malformed text
         * themselves.
         */
        private String is_onpay;
        private String onpay_end;
        private String onpay_jian;
        private String onpay_man;
        private String onpay_policy;
        private String onpay_start;
        private String onpay_type;
        private String shop_id;
        private String shop_zid;
        /**
         * Kept alongside the single onpay_type string; the two are stored independently and
         * nothing here keeps them in step.
         */
        private List<String> onpay_type_new;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_zid() {
            return shop_zid;
        }

        public void setShop_zid(String shop_zid) {
            this.shop_zid = shop_zid;
        }

        public String getOnpay_policy() {
            return onpay_policy;
        }

        public void setOnpay_policy(String onpay_policy) {
            this.onpay_policy = onpay_policy;
        }

        public String getIs_onpay() {
            return is_onpay;
        }

        public void setIs_onpay(String is_onpay) {
            this.is_onpay = is_onpay;
        }

        public String getOnpay_man() {
            return onpay_man;
        }

        public void setOnpay_man(String onpay_man) {
            this.onpay_man = onpay_man;
        }

        public String getOnpay_jian() {
            return onpay_jian;
        }

        public void setOnpay_jian(String onpay_jian) {
            this.onpay_jian = onpay_jian;
        }

        public String getOnpay_type() {
            return onpay_type;
        }

        public void setOnpay_type(String onpay_type) {
            this.onpay_type = onpay_type;
        }

        public String getOnpay_start() {
            return onpay_start;
        }

        public void setOnpay_start(String onpay_start) {
            this.onpay_start = onpay_start;
        }

        public String getOnpay_end() {
            return onpay_end;
        }

        public void setOnpay_end(String onpay_end) {
            this.onpay_end = onpay_end;
        }

        public List<String> getOnpay_type_new() {
            return onpay_type_new;
        }

        public void setOnpay_type_new(List<String> onpay_type_new) {
            this.onpay_type_new = onpay_type_new;
        }
    }
}
