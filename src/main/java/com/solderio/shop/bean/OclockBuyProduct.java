/*
 * Describes one product with an id, name, image, flags, several prices and a total, all as
 * Strings. Besides plain accessors, it can copy itself through deepClone and print every field
 * through toString. It is Serializable and Cloneable, so instances can be written as Java objects
 * and copied by Object.clone.
 */
package com.solderio.shop.bean;

import android.util.Log;

import java.io.Serializable;

public class OclockBuyProduct implements Serializable, Cloneable{

    private String product_id;
    private String product_name;
    private String mastermap;
    private String is_flag;
    private String oversea;
    private String is_app_price;
    private String app_price;
    private String vip_price;
    private String market_price;
    private String total;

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

    public String getMastermap() {
        return mastermap;
    }

    public void setMastermap(String mastermap) {
        this.mastermap = mastermap;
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

    public String getIs_app_price() {
        return is_app_price;
    }

    public void setIs_app_price(String is_app_price) {
        this.is_app_price = is_app_price;
    }

    public String getApp_price() {
        return app_price;
    }

    public void setApp_price(String app_price) {
        this.app_price = app_price;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Copies the object with Object.clone, which copies each field reference. Because every field
     * is a String and Strings are immutable, changing a field on the copy through a setter leaves
     * the original's field unchanged.
     */
    public OclockBuyProduct deepClone() {
        OclockBuyProduct proxy = null;
        // Object.clone throws CloneNotSupportedException only for classes that do not implement
        // Cloneable. This class implements it, which is why super.clone can succeed here.
        try {
            proxy = (OclockBuyProduct) super.clone();
        } catch (CloneNotSupportedException e) {
            // If the exception is caught, it is logged under the class-name tag and proxy stays
            // null, so callers of deepClone receive null in that case.
            Log.e("OclockBuyProduct", e.toString());
        }
        return proxy;
    }

    @Override
    public String toString() {
        return "OclockBuyProduct{" +
                "product_id='" + product_id + '\'' +
                ", product_name='" + product_name + '\'' +
                ", mastermap='" + mastermap + '\'' +
                ", is_flag='" + is_flag + '\'' +
                ", oversea='" + oversea + '\'' +
                ", is_app_price='" + is_app_price + '\'' +
                ", app_price='" + app_price + '\'' +
                ", vip_price='" + vip_price + '\'' +
                ", market_price='" + market_price + '\'' +
                ", total='" + total + '\'' +
                '}';
    }
}
