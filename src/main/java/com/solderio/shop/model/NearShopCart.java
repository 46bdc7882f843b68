/*
 * Groups one nearby-shop checkout: the user's Address list, the products in the cart, their total,
 * and the shop. Getters only. Price, count and total are strings, so callers must parse them
 * before doing any arithmetic.
 */
package com.solderio.shop.model;

import com.google.gson.annotations.SerializedName;
import com.solderio.shop.bean.Address;

import java.util.List;

/**
 * 附近商户结算: the user's addresses, the shop's goods in the cart with their sum, and the shop.
 */
public class NearShopCart {

    private List<Address> address;
    private List<ProductsBean> products;
    /**
     * total_fee is carried as received, not summed from products. For example, two items at
     * current_price "5.00" leave total_fee as whatever value it already holds.
     */
    private String total_fee;
    private ShopinfoBean shopinfo;

    public List<Address> getAddress() {
        return address;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public ShopinfoBean getShopinfo() {
        return shopinfo;
    }

    /** A product of the cart: name, picture, price and number. */
    public static class ProductsBean {
        private String product_name;
        private String mastermap;
        /**
         * current_price and number are text. Convert them before multiplying, e.g. "5.00" times
         * "2" gives 10.00 only after parsing.
         */
        private String current_price;
        private String number;

        public String getProduct_name() {
            return product_name;
        }

        public String getMastermap() {
            return mastermap;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public String getNumber() {
            return number;
        }
    }

    public static class ShopinfoBean {
        /**
         * Gson's SerializedName maps the JSON key shop_name onto the camelCase field shopName.
         * Without it the names would not match and shopName would stay null.
         */
        @SerializedName("shop_name")
        private String shopName;

        public String getShopName() {
            return shopName;
        }
    }
}
