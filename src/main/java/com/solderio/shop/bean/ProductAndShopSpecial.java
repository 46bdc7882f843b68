/*
 * Carries one product together with its shop's display data and promotion markers in a
 * serializable value object. It holds product prices, stock and naming, the shop's logo, name and
 * backgrounds, and paired gate/value fields for content type and tags. Every field is a String
 * except pt, a list of LikeGues, and each accessor passes its reference through untouched. Callers
 * must parse numbers such as prices and stock themselves, and any field left unset is null.
 */
package com.solderio.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and copies serialized before the change can
 * then no longer be read back.
 */
public class ProductAndShopSpecial implements Serializable {
    private String product_ad;//促销标签描述文字  限时秒杀iphone5  售价一元每次限买一个
    private String is_app;//0 表示无跳转地址   1 表示跳转地址
    /**
     * pt is public and also has a getter and setter, so callers can reach it either way, and both
     * paths work on the same list. Serializing an instance succeeds only if that list and its
     * LikeGues elements are serializable too.
     */
    public List<LikeGues> pt;

    private String mastermap;//图片
    /**
     * Flags like this hold text such as "0" or "1", so test them as "1".equals(is_app_price). With
     * that form a null flag reads as not set instead of throwing NullPointerException.
     */
    private String is_app_price;//0为不参与优品价   1为参与此优品价
    private String app_price;//此优品价格
    private String vip_price;//vip价
    /**
     * Prices are text, so parse them before doing arithmetic. new BigDecimal("14.00") keeps both
     * decimals exactly, while passing null throws NullPointerException, so guard first.
     */
    private String market_price;//吊牌价  售价
    private String total;//剩余库存总数
    private String product_id;//产品id
    private String shop_id;//店铺id
    private String product_name;//名称
    private String is_flag;//海外购  1为海外购
    private String oversea;//省去了右边白色的背景

    private String shop_logo;//店标
    private String shop_name;//店名
    private String store;//店铺背景
    private String bg_url;//店铺列表右侧整个背景
    private String shop_zid;
    private String content_left;  //秒杀是"秒杀"  送货     自提  预售   包邮   测试  自营
    /**
     * Check is_content_type before using content_type or content_left. When it is "0", the other
     * two carry nothing to display.
     */
    private String is_content_type;//0为无数据
    private String content_type;//0无特殊字段 1拼团状态  2秒杀   5送货      6自提    7预售  8包邮      9测试   10自营
    /**
     * Read content_flag only after is_content_flag shows a tag is present. A "0" in the gate field
     * means content_flag holds no tag.
     */
    private String is_content_flag;//0无特殊标签  1有特殊标签
    private String content_flag;//0无任何标签  1团购标签  2限时秒杀标签

    public String getProduct_ad() {
        return product_ad;
    }

    public void setProduct_ad(String product_ad) {
        this.product_ad = product_ad;
    }

    public String getIs_app() {
        return is_app;
    }

    public void setIs_app(String is_app) {
        this.is_app = is_app;
    }

    public List<LikeGues> getPt() {
        return pt;
    }

    public void setPt(List<LikeGues> pt) {
        this.pt = pt;
    }

    public String getIs_content_flag() {
        return is_content_flag;
    }

    public void setIs_content_flag(String is_content_flag) {
        this.is_content_flag = is_content_flag;
    }

    public String getContent_flag() {
        return content_flag;
    }

    public void setContent_flag(String content_flag) {
        this.content_flag = content_flag;
    }

    public String getContent_left() {
        return content_left;
    }

    public void setContent_left(String content_left) {
        this.content_left = content_left;
    }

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

    public String getIs_content_type() {
        return is_content_type;
    }

    public void setIs_content_type(String is_content_type) {
        this.is_content_type = is_content_type;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getShop_zid() {
        return shop_zid;
    }

    public void setShop_zid(String shop_zid) {
        this.shop_zid = shop_zid;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }
}
