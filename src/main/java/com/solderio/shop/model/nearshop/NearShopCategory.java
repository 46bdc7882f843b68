/*
 * Groups one category of a nearby shop's goods together with its products, as a mutable bean
 * extending BaseModel; NearShopDetail holds a list of these. Accessors store and return values
 * unchanged, so nothing checks that each product's shop_id or category_id matches the category's
 * own.
 */
package com.solderio.shop.model.nearshop;

import com.solderio.shop.model.BaseModel;

import java.util.List;

/**
 * 附近商户商品分类
 *
 */
public class NearShopCategory extends BaseModel {
    private String id;
    private String shop_id;             //商户id
    private String catalog;             //商户目录Catalog
    private String category_id;         //商户分类id
    /**
     * A String, so any limit it holds must be parsed before use.
     */
    private String order_limit;
    private String cate_pic_select;
    private String cate_pic_noselect;
    private String dish_activity_rule_form;
    private String dish_activity_id;
    /**
     * Null until setProducts runs, so an absent list and an empty one are different states that
     * callers must tell apart.
     */
    private List<NearShopProduct> products;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getOrder_limit() {
        return order_limit;
    }

    public void setOrder_limit(String order_limit) {
        this.order_limit = order_limit;
    }

    public String getCate_pic_select() {
        return cate_pic_select;
    }

    public void setCate_pic_select(String cate_pic_select) {
        this.cate_pic_select = cate_pic_select;
    }

    public String getCate_pic_noselect() {
        return cate_pic_noselect;
    }

    public void setCate_pic_noselect(String cate_pic_noselect) {
        this.cate_pic_noselect = cate_pic_noselect;
    }

    public String getDish_activity_rule_form() {
        return dish_activity_rule_form;
    }

    public void setDish_activity_rule_form(String dish_activity_rule_form) {
        this.dish_activity_rule_form = dish_activity_rule_form;
    }

    public String getDish_activity_id() {
        return dish_activity_id;
    }

    public void setDish_activity_id(String dish_activity_id) {
        this.dish_activity_id = dish_activity_id;
    }

    /**
     * Returns the stored list reference itself, so adding to or removing from the result changes
     * this category's products.
     */
    public List<NearShopProduct> getProducts() {
        return products;
    }

    /**
     * Keeps the caller's list rather than a copy; later changes the caller makes to that list show
     * up here.
     */
    public void setProducts(List<NearShopProduct> products) {
        this.products = products;
    }
}
