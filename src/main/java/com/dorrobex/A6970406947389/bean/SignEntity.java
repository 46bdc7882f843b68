/*
 * Holds six text values for one sign record, tied to a shop and a product by id strings. Each
 * value is stored and read back unchanged through a setter and getter pair.
 */
package com.dorrobex.A6970406947389.bean;

public class SignEntity {

    private String id;
    private String shop_id;
    private String product_id;
    private String sign_name;
    /**
     * sign_num is text like the ids, so numeric use needs parsing, and an empty or non-numeric
     * value would fail there.
     */
    private String sign_num;
    private String status;

    public void setId(String id) {
        this.id = id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setSign_name(String sign_name) {
        this.sign_name = sign_name;
    }

    public void setSign_num(String sign_num) {
        this.sign_num = sign_num;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getSign_name() {
        return sign_name;
    }

    public String getSign_num() {
        return sign_num;
    }

    public String getStatus() {
        return status;
    }
}
