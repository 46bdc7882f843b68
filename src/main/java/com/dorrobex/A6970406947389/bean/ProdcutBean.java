/*
 * Identifies one product and its shop by five Strings matching the documented keys, set and read
 * with no checks and no defaults beyond null.
 */
package com.dorrobex.A6970406947389.bean;

public class ProdcutBean {
    /**
     * "product_id":"",//商品ID
     * "product_map":"",//商品图片
     * "productname":"",//商品名称
     * "shop_id":"",//商铺ID
     * "shop_name":""//商铺名字
     */
    private String product_id;
    /**
     * product_map is kept exactly as given, with no check on its format.
     */
    private String product_map;
    private String productname;
    private String shop_id;
    private String shop_name;

    /**
     * The setters precede the getters. Every field is independent, so a product_id and a shop_id
     * from different sources are never checked against each other.
     */
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_map(String product_map) {
        this.product_map = product_map;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_map() {
        return product_map;
    }

    public String getProductname() {
        return productname;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }
}
