/*
 * Describes one product of a nearby shop as a mutable bean extending BaseModel; NearShopCategory
 * keeps a list of these. All fields are Strings that start null, and each accessor pair stores or
 * returns the value unchanged, so prices, counts, ratios and flags all reach callers as raw text.
 * Nothing checks that shop_id or category_id agree with the category list the product sits in.
 */
package com.solderio.shop.model.nearshop;

import com.solderio.shop.model.BaseModel;

/**
 * 附近商户商品
 *
 */
public class NearShopProduct extends BaseModel {
    /**
     * id and item_id are separate fields; this class neither fills one from the other nor requires
     * both.
     */
    private String id  ; 
    private String shop_id ;
    private String item_id  ;            //商品id
    private String name  ;               //商品名字
    private String category_id  ;
    private String url  ;                   //商品图片地址
    /**
     * Held as a String; a caller enforcing the limit must parse it and decide what null or
     * non-numeric text means.
     */
    private String purchase_limit  ;        //限购份数
    /**
     * origin_price and current_price are independent Strings; no discount is computed and nothing
     * keeps current_price at or below origin_price.
     */
    private String origin_price  ;          
    private String current_price  ;
    /**
     * A String like the other counts; comparing it with a requested quantity needs parsing first,
     * since "10" sorts before "9" as text.
     */
    private String min_order_number  ;
    /**
     * Box price and box count are stored separately; any box total, such as price 1.5 times count
     * 2 giving 3.0, must be computed by the caller after parsing both.
     */
    private String packge_box_price  ;
    private String packge_box_number  ;
    private String saled  ;                 //商品销量
    private String description  ;           //商品描述
    /**
     * Not adjusted by any method here; a caller that sells units must set the new value itself.
     */
    private String left_num  ;              //剩余份数
    /**
     * Stored with no link to category_id; this class does not check that it names an existing
     * category.
     */
    private String require_category_id  ;
    /**
     * A String flag rather than a boolean, so callers compare text.
     */
    private String on_sale ;
    private String dish_available_tip ;     //菜品不可购提示
    private String total_comment_num  ;     //评价总数
    /**
     * Kept as text with no fixed scale here, so a caller must know whether it is a fraction or a
     * percentage before using it.
     */
    private String good_comment_ratio ;     //好评率
    /**
     * have_attr and dish_attr are set independently and can disagree; the same holds for
     * have_feature and dish_features.
     */
    private String have_attr ;
    private String dish_attr;               //菜品属性
    private String dish_type ;              //菜品类型
    private String have_feature ;
    private String dish_features ;          //菜品特点
    private String display_desc ;           //显示描述
    private String dish_act_notice ;        //食品推广信息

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

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPurchase_limit() {
        return purchase_limit;
    }

    public void setPurchase_limit(String purchase_limit) {
        this.purchase_limit = purchase_limit;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public String getMin_order_number() {
        return min_order_number;
    }

    public void setMin_order_number(String min_order_number) {
        this.min_order_number = min_order_number;
    }

    public String getPackge_box_price() {
        return packge_box_price;
    }

    public void setPackge_box_price(String packge_box_price) {
        this.packge_box_price = packge_box_price;
    }

    public String getPackge_box_number() {
        return packge_box_number;
    }

    public void setPackge_box_number(String packge_box_number) {
        this.packge_box_number = packge_box_number;
    }

    public String getSaled() {
        return saled;
    }

    public void setSaled(String saled) {
        this.saled = saled;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLeft_num() {
        return left_num;
    }

    public void setLeft_num(String left_num) {
        this.left_num = left_num;
    }

    public String getOn_sale() {
        return on_sale;
    }

    public void setOn_sale(String on_sale) {
        this.on_sale = on_sale;
    }

    public String getDish_available_tip() {
        return dish_available_tip;
    }

    public void setDish_available_tip(String dish_available_tip) {
        this.dish_available_tip = dish_available_tip;
    }

    public String getTotal_comment_num() {
        return total_comment_num;
    }

    public void setTotal_comment_num(String total_comment_num) {
        this.total_comment_num = total_comment_num;
    }

    public String getGood_comment_ratio() {
        return good_comment_ratio;
    }

    public void setGood_comment_ratio(String good_comment_ratio) {
        this.good_comment_ratio = good_comment_ratio;
    }

    public String getRequire_category_id() {
        return require_category_id;
    }

    public void setRequire_category_id(String require_category_id) {
        this.require_category_id = require_category_id;
    }

    public String getHave_attr() {
        return have_attr;
    }

    public void setHave_attr(String have_attr) {
        this.have_attr = have_attr;
    }

    public String getDish_attr() {
        return dish_attr;
    }

    public void setDish_attr(String dish_attr) {
        this.dish_attr = dish_attr;
    }

    public String getDish_type() {
        return dish_type;
    }

    public void setDish_type(String dish_type) {
        this.dish_type = dish_type;
    }

    public String getHave_feature() {
        return have_feature;
    }

    public void setHave_feature(String have_feature) {
        this.have_feature = have_feature;
    }

    public String getDish_features() {
        return dish_features;
    }

    public void setDish_features(String dish_features) {
        this.dish_features = dish_features;
    }

    public String getDisplay_desc() {
        return display_desc;
    }

    public void setDisplay_desc(String display_desc) {
        this.display_desc = display_desc;
    }

    public String getDish_act_notice() {
        return dish_act_notice;
    }

    public void setDish_act_notice(String dish_act_notice) {
        this.dish_act_notice = dish_act_notice;
    }
}
