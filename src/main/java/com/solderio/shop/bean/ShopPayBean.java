/*
 * Groups one user record, a shop name, an area and a list of per-shop entries into one object,
 * each part reached through a getter and setter pair with no logic. The two static nested classes,
 * UserinfoBean and ShopinfoBean, hold the nested values and can be built without an outer
 * instance. Lists are stored and returned by reference, not copied.
 */
package com.solderio.shop.bean;

import java.util.List;

public class ShopPayBean {

    private UserinfoBean userinfo;
    private String shop_name;
    private String area;
    /**
     * shopinfo is null until setShopinfo is called, so callers iterating it must check for null
     * first.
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

    public List<ShopinfoBean> getShopinfo() {
        return shopinfo;
    }

    public void setShopinfo(List<ShopinfoBean> shopinfo) {
        this.shopinfo = shopinfo;
    }

    public static class UserinfoBean {

        private String mobile;
        /**
         * money is a primitive int. It reads 0 until set, so an unset value and an explicit 0 look
         * the same, and it can hold no fractional part.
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

        private String shop_id;
        private String shop_zid;
        private String onpay_policy;
        private String is_onpay;
        /**
         * onpay_man, onpay_jian, onpay_start and onpay_end are Strings stored as given, so any
         * number or time in them must be parsed by the caller.
         */
        private String onpay_man;
        private String onpay_jian;
        private String onpay_start;
        private String onpay_end;
        /**
         * onpay_type is a single String while onpay_type_new is a List of Strings. The code keeps
         * them independent, so setting one neither fills nor checks the other.
         */
        private String onpay_type;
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
