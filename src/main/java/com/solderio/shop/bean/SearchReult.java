/*
 * Carries a result code, a message, one ProductsEntity and one TypesEntity, exposed through
 * setters and getters with no logic.
 */
package com.solderio.shop.bean;

public class SearchReult {

    /**
     * As a primitive int, code reads 0 until setCode is called, so an unset code cannot be told
     * apart from an explicit 0.
     */
    private int code;
    private String msg;
    private com.solderio.shop.entity.ProductsEntity products;
    private com.solderio.shop.entity.TypesEntity types;

    public void setCode(int code) {
        this.code = code;
    }

    public void setTypes(com.solderio.shop.entity.TypesEntity types) {
        this.types = types;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setProducts(com.solderio.shop.entity.ProductsEntity products) {
        this.products = products;
    }

    public int getCode() {
        return code;
    }

    public com.solderio.shop.entity.TypesEntity getTypes() {
        return types;
    }

    public String getMsg() {
        return msg;
    }

    public com.solderio.shop.entity.ProductsEntity getProducts() {
        return products;
    }


}
