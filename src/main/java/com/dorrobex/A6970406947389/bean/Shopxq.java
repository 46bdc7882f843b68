/*
 * Models a response envelope: an int status and a message wrapped around a DataEntity, which holds
 * a list of product entries and a list of type entries. The nested types are static, so each can
 * be created and filled on its own, without an enclosing instance. The levels are linked only by
 * setters storing references. Nothing is checked on the way in, so a reader walking
 * getData().getPro() must handle null at each step.
 */
package com.dorrobex.A6970406947389.bean;

import java.util.List;

public class Shopxq {

    private DataEntity data;
    private String msg;
    /**
     * An int, so it reads 0 until setStatus is called; a caller testing for a particular code
     * cannot tell an unset status from a real 0.
     */
    private int status;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Holds both lists side by side; no code here ties a product entry to a type entry.
     */
    public static class DataEntity {
        private List<ProEntity> pro;
        private List<TypesEntity> types;

        public void setPro(List<ProEntity> pro) {
            this.pro = pro;
        }

        public void setTypes(List<TypesEntity> types) {
            this.types = types;
        }

        public List<ProEntity> getPro() {
            return pro;
        }

        public List<TypesEntity> getTypes() {
            return types;
        }

        /**
         * One product entry; every field is text except app_price.
         */
        public static class ProEntity {

            private String product_id;
            private String mastermap;
            private String vip_price;
            private String market_price;
            private String product_name;
            private String product_ad;
            private String discount;
            /**
             * type1_id is the one field name ProEntity shares with TypesEntity.
             */
            private String type1_id;
            private String is_app_price;
            /**
             * Declared as Object, unlike the text price fields, so a caller must check its runtime
             * type, or null, before using it; a direct cast to String throws ClassCastException if
             * it holds any other type.
             */
            private Object app_price;
            private String sale_num;
            private String oversea;
            private String is_flag;

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setMastermap(String mastermap) {
                this.mastermap = mastermap;
            }

            public void setVip_price(String vip_price) {
                this.vip_price = vip_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setProduct_ad(String product_ad) {
                this.product_ad = product_ad;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setType1_id(String type1_id) {
                this.type1_id = type1_id;
            }

            public void setIs_app_price(String is_app_price) {
                this.is_app_price = is_app_price;
            }

            public void setApp_price(Object app_price) {
                this.app_price = app_price;
            }

            public void setSale_num(String sale_num) {
                this.sale_num = sale_num;
            }

            public void setOversea(String oversea) {
                this.oversea = oversea;
            }

            public void setIs_flag(String is_flag) {
                this.is_flag = is_flag;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getMastermap() {
                return mastermap;
            }

            public String getVip_price() {
                return vip_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getProduct_ad() {
                return product_ad;
            }

            public String getDiscount() {
                return discount;
            }

            public String getType1_id() {
                return type1_id;
            }

            public String getIs_app_price() {
                return is_app_price;
            }

            /**
             * Returns whatever object was stored, with no conversion.
             */
            public Object getApp_price() {
                return app_price;
            }

            public String getSale_num() {
                return sale_num;
            }

            public String getOversea() {
                return oversea;
            }

            public String getIs_flag() {
                return is_flag;
            }
        }

        /**
         * One type entry. count is a String, so summing counts across entries needs each one
         * parsed, and a null or non-numeric count fails at that parse.
         */
        public static class TypesEntity {

            private String name;
            private String count;
            private String type1_id;

            public void setName(String name) {
                this.name = name;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setType1_id(String type1_id) {
                this.type1_id = type1_id;
            }

            public String getName() {
                return name;
            }

            public String getCount() {
                return count;
            }

            public String getType1_id() {
                return type1_id;
            }
        }
    }
}
