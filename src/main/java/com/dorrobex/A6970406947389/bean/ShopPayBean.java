/*
 * Groups payment data for a shop: one Userinfo with the user's mobile and money, a list of
 * Shopinfo offer records, and a shop name. Userinfo and Shopinfo are public non-static inner
 * classes, so each instance must be created through an enclosing ShopPayBean, as bean.new
 * Shopinfo(). The getters return the stored objects and the list itself, so changes made through
 * them show in this bean. All values are Strings, or null until set.
 */
package com.dorrobex.A6970406947389.bean;

import java.util.List;

public class ShopPayBean {

    private Userinfo userinfo;

    private List<Shopinfo> shopinfoList;

    private String shop_name;

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public Userinfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(Userinfo userinfo) {
        this.userinfo = userinfo;
    }

    public List<Shopinfo> getShopinfoList() {
        return shopinfoList;
    }

    public void setShopinfoList(List<Shopinfo> shopinfoList) {
        this.shopinfoList = shopinfoList;
    }

    /**
     * Each entry holds one offer's threshold, reduction, time window and flags as unparsed
     * Strings. Comparing a payment with onpay_man needs numeric parsing: as text, "50" sorts after
     * "100".
     */
    public class Shopinfo {
        //满金额
        private String onpay_man;
        private String onpay_type;
        //活动开始时间
        private String onpay_start;
        private String onpay_policy;
        private String shop_zid;
        /**
         * is_onpay is kept as a String flag, and no method here checks it before the other offer
         * fields are read.
         */
        private String is_onpay;
        //结束时间
        private String onpay_end;
        private String shop_id;
        //优惠折扣/立减金额
        private String onpay_jian;

        public String getIs_onpay() {
            return is_onpay;
        }

        public void setIs_onpay(String is_onpay) {
            this.is_onpay = is_onpay;
        }

        public String getOnpay_end() {
            return onpay_end;
        }

        public void setOnpay_end(String onpay_end) {
            this.onpay_end = onpay_end;
        }

        public String getOnpay_jian() {
            return onpay_jian;
        }

        public void setOnpay_jian(String onpay_jian) {
            this.onpay_jian = onpay_jian;
        }

        public String getOnpay_man() {
            return onpay_man;
        }

        public void setOnpay_man(String onpay_man) {
            this.onpay_man = onpay_man;
        }

        public String getOnpay_policy() {
            return onpay_policy;
        }

        public void setOnpay_policy(String onpay_policy) {
            this.onpay_policy = onpay_policy;
        }

        public String getOnpay_start() {
            return onpay_start;
        }

        public void setOnpay_start(String onpay_start) {
            this.onpay_start = onpay_start;
        }

        public String getOnpay_type() {
            return onpay_type;
        }

        public void setOnpay_type(String onpay_type) {
            this.onpay_type = onpay_type;
        }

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
    }

    public class Userinfo {
        private String mobile;
        /**
         * Money is a String, so any balance check must parse it and deal with null or non-numeric
         * text itself.
         */
        private String money;


        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
