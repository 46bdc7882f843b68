/*
 * Carries one search response: a numeric code, a message, and the types and products results, each
 * held by reference and returned as set. The code is a primitive int, so it reads 0 until setCode
 * is called.
 */
package com.dorrobex.A6970406947389.bean;

import com.dorrobex.A6970406947389.entity.ProductsEntity;
import com.dorrobex.A6970406947389.entity.TypesEntity;

public class SearchReult {

    private int code;

    private TypesEntity types;
    private String msg;

    private ProductsEntity products;

    public void setCode(int code) {
        this.code = code;
    }

    public void setTypes(TypesEntity types) {
        this.types = types;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setProducts(ProductsEntity products) {
        this.products = products;
    }

    public int getCode() {
        return code;
    }

    public TypesEntity getTypes() {
        return types;
    }

    public String getMsg() {
        return msg;
    }

    public ProductsEntity getProducts() {
        return products;
    }
}
