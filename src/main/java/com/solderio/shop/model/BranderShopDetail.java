/*
 * A mutable holder for a second shop record layout, mixing camelCase and underscore field names,
 * with an int score, a list of nested HuodongBean entries and a list of Product entries. Getters
 * return the stored references and setters replace them without copies or checks. Two nested
 * static classes are declared here: HuodongBean, which is the element type of huodong, and
 * ProsBean, an all-String product holder. This HuodongBean has the same fields as the one in
 * BrandShopDetail, but it is a distinct type, so the lists of the two classes cannot be assigned
 * to each other without copying field by field.
 */
package com.solderio.shop.model;

import java.util.List;

public class BranderShopDetail {

    /**
     * All String fields here start as null, and nothing checks their contents when they are set.
     */
    private String shopId;
    private String nearshop;
    private String shopImg;
    private String shopName;
    private String shopTrueName;
    /**
     * Typed Object, so any value can be stored and the caller must check its runtime type before
     * casting.
     */
    private Object shopType;
    private String countactName;
    private String companyName;
    private String companyAddress;
    /**
     * Named with an underscore, unlike the camelCase fields around it, so its accessors are
     * getWorkorder_mobile and setWorkorder_mobile.
     */
    private String workorder_mobile;
    private String shoppost;
    private String defaultpost;
    /**
     * youfei and collect are Strings with the same names as fields in BrandShopDetail, but the two
     * classes keep them separately.
     */
    private String youfei;
    private String collect;
    /**
     * An int that defaults to 0, so a score that was never set reads the same as a real score of
     * 0.
     */
    private int score;
    /**
     * Resolves to the nested BranderShopDetail.HuodongBean, so a List of
     * BrandShopDetail.HuodongBean cannot be passed to setHuodong.
     */
    private List<HuodongBean> huodong;
    /**
     * Holds Product elements. The list starts as null until setPros runs.
     */
    private List<Product> pros;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getNearshop() {
        return nearshop;
    }

    public void setNearshop(String nearshop) {
        this.nearshop = nearshop;
    }

    public String getShopImg() {
        return shopImg;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopTrueName() {
        return shopTrueName;
    }

    public void setShopTrueName(String shopTrueName) {
        this.shopTrueName = shopTrueName;
    }

    public Object getShopType() {
        return shopType;
    }

    public void setShopType(Object shopType) {
        this.shopType = shopType;
    }

    public String getCountactName() {
        return countactName;
    }

    public void setCountactName(String countactName) {
        this.countactName = countactName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getWorkorder_mobile() {
        return workorder_mobile;
    }

    public void setWorkorder_mobile(String workorder_mobile) {
        this.workorder_mobile = workorder_mobile;
    }

    public String getShoppost() {
        return shoppost;
    }

    public void setShoppost(String shoppost) {
        this.shoppost = shoppost;
    }

    public String getDefaultpost() {
        return defaultpost;
    }

    public void setDefaultpost(String defaultpost) {
        this.defaultpost = defaultpost;
    }

    public String getYoufei() {
        return youfei;
    }

    public void setYoufei(String youfei) {
        this.youfei = youfei;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    /**
     * Returns the stored int; with no setter call this is 0.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<HuodongBean> getHuodong() {
        return huodong;
    }

    public void setHuodong(List<HuodongBean> huodong) {
        this.huodong = huodong;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object's contents.
     */
    public List<Product> getPros() {
        return pros;
    }

    /**
     * Keeps the caller's list by reference without copying it, and accepts null.
     */
    public void setPros(List<Product> pros) {
        this.pros = pros;
    }

    /**
     * Holder for one product entry whose fields are all Strings, including the price fields. Any
     * arithmetic or comparison on prices needs parsing by the caller, and a null or non-numeric
     * text is not caught here.
     */
    public static class ProsBean {

        private String product_id;
        private String product_name;
        private String product_ad;
        private String mastermap;
        private String market_price;
        private String vip_price;
        private String app_price;
        /**
         * is_app_price and is_flag are String flags rather than booleans, so callers compare them
         * by value, and each one is null when unset.
         */
        private String is_app_price;
        private String is_flag;
        private String shop_id;
        private String oversea;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_ad() {
            return product_ad;
        }

        public void setProduct_ad(String product_ad) {
            this.product_ad = product_ad;
        }

        public String getMastermap() {
            return mastermap;
        }

        public void setMastermap(String mastermap) {
            this.mastermap = mastermap;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public String getApp_price() {
            return app_price;
        }

        public void setApp_price(String app_price) {
            this.app_price = app_price;
        }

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

        public String getOversea() {
            return oversea;
        }

        public void setOversea(String oversea) {
            this.oversea = oversea;
        }
    }

    /**
     * Same fields and accessors as BrandShopDetail.HuodongBean, but a separate type. Moving an
     * entry between the two classes means creating a new instance and copying each field.
     */
    public static class HuodongBean {

        /**
         * All ten int fields default to 0 and all six String fields to null until their setters
         * run.
         */
        private int astrict;
        private int discount;
        /**
         * full_price, pro_money and reduce_price are ints, so only whole numbers can be stored.
         */
        private int full_price;
        private String gifts;
        private int manner_number;
        private int place;
        private int pro_money;
        /**
         * Holds one int value, not a collection.
         */
        private int product_ids;
        /**
         * The start and end times are independent Strings; this class neither checks nor compares
         * their order.
         */
        private String promotion_endtime;
        private String promotion_img;
        private String promotion_name;
        private String promotion_remark;
        private String promotion_starttime;
        private int promotion_type;
        private int reduce_price;
        private int reduce_why;

        public String getPromotion_name() {
            return promotion_name;
        }

        public void setPromotion_name(String promotion_name) {
            this.promotion_name = promotion_name;
        }

        public String getPromotion_starttime() {
            return promotion_starttime;
        }

        public void setPromotion_starttime(String promotion_starttime) {
            this.promotion_starttime = promotion_starttime;
        }

        public String getPromotion_endtime() {
            return promotion_endtime;
        }

        public void setPromotion_endtime(String promotion_endtime) {
            this.promotion_endtime = promotion_endtime;
        }

        public int getPromotion_type() {
            return promotion_type;
        }

        /**
         * Accepts any int with no range check; the meaning of each value is decided outside this
         * class.
         */
        public void setPromotion_type(int promotion_type) {
            this.promotion_type = promotion_type;
        }

        public int getPlace() {
            return place;
        }

        public void setPlace(int place) {
            this.place = place;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public int getPro_money() {
            return pro_money;
        }

        public void setPro_money(int pro_money) {
            this.pro_money = pro_money;
        }

        public int getReduce_why() {
            return reduce_why;
        }

        public void setReduce_why(int reduce_why) {
            this.reduce_why = reduce_why;
        }

        public int getFull_price() {
            return full_price;
        }

        public void setFull_price(int full_price) {
            this.full_price = full_price;
        }

        public int getReduce_price() {
            return reduce_price;
        }

        public void setReduce_price(int reduce_price) {
            this.reduce_price = reduce_price;
        }

        public String getPromotion_remark() {
            return promotion_remark;
        }

        public void setPromotion_remark(String promotion_remark) {
            this.promotion_remark = promotion_remark;
        }

        public int getManner_number() {
            return manner_number;
        }

        public void setManner_number(int manner_number) {
            this.manner_number = manner_number;
        }

        public int getAstrict() {
            return astrict;
        }

        public void setAstrict(int astrict) {
            this.astrict = astrict;
        }

        public int getProduct_ids() {
            return product_ids;
        }

        /**
         * Stores the int as passed, with no check that it is positive or nonzero.
         */
        public void setProduct_ids(int product_ids) {
            this.product_ids = product_ids;
        }

        public String getGifts() {
            return gifts;
        }

        public void setGifts(String gifts) {
            this.gifts = gifts;
        }

        public String getPromotion_img() {
            return promotion_img;
        }

        public void setPromotion_img(String promotion_img) {
            this.promotion_img = promotion_img;
        }
    }
}
