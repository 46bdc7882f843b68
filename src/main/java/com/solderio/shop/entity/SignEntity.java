/*
 * Carries one sign record as six string fields, with plain getters and setters that store and
 * return values unchanged.
 */
package com.solderio.shop.entity;

public class SignEntity {
    private	String sign_name;
    private	String id;
    /**
     * sign_num is text, not a number, so counting or sorting by it needs parsing; like every field
     * here, it stays null until its setter runs.
     */
    private	String sign_num;
    private	String product_id;
    private	String shop_id;
    private	String status;

    public void setSign_name(String sign_name) {
        this.sign_name = sign_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSign_num(String sign_num) {
        this.sign_num = sign_num;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSign_name() {
        return sign_name;
    }

    public String getId() {
        return id;
    }

    public String getSign_num() {
        return sign_num;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getStatus() {
        return status;
    }
}
