/*
 * Holds addresses, shops, a Shop_son list, vip data, fee and promotion figures, a notice and a
 * validity value. Accessors only store and return fields, and the list getters hand back the same
 * list objects, so edits made through them change this bean.
 */
package com.solderio.shop.bean;

import java.util.List;

/**
 * 结算页
 */

public class ConfirmDetailBean {
    private List<Address> addr;
    /**
     * Amounts use mixed types: feePost, promoFee and goodsPrice are Strings while endFee and posts
     * are Double, so combining them means parsing the Strings first, and a Double left unset is
     * null.
     */
    private String feePost;//邮费
    private String notice;//提示

    private Double endFee;
    private String promoFee;//满减金额
    private List<Shops> shops;

    /**
     * valid is a String, not a boolean, so readers compare it as text; nothing here limits which
     * values it may take.
     */
    private String valid;
    private UserVip uservip;
    private String goodsPrice;//货品原价;
    /**
     * Shares its name with CommitOrder's shop_zid_commit field, but nothing in either class copies
     * the value between them.
     */
    private String shop_zid_commit;
    private Double posts;
    private String promotions;
    private List<Shop_son> shop_son_list;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getShop_zid_commit() {
        return shop_zid_commit;
    }

    public void setShop_zid_commit(String shop_zid_commit) {
        this.shop_zid_commit = shop_zid_commit;
    }

    public Double getPosts() {
        return posts;
    }

    public void setPosts(Double posts) {
        this.posts = posts;
    }

    public String getPromotions() {
        return promotions;
    }

    public void setPromotions(String promotions) {
        this.promotions = promotions;
    }

    public Double getEndFee() {
        return endFee;
    }

    public void setEndFee(Double endFee) {
        this.endFee = endFee;
    }

    public String getFeePost() {
        return feePost;
    }

    public void setFeePost(String feePost) {
        this.feePost = feePost;
    }

    public String getPromoFee() {
        return promoFee;
    }

    public void setPromoFee(String promoFee) {
        this.promoFee = promoFee;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }


    public List<Address> getAddr() {
        return addr;
    }

    public void setAddr(List<Address> addr) {
        this.addr = addr;
    }

    public List<Shops> getShops() {
        return shops;
    }

    public void setShops(List<Shops> shops) {
        this.shops = shops;
    }

    public UserVip getUservip() {
        return uservip;
    }

    public void setUservip(UserVip uservip) {
        this.uservip = uservip;
    }

    public List<Shop_son> getShop_son_list() {
        return shop_son_list;
    }

    public void setShop_son_list(List<Shop_son> shop_son_list) {
        this.shop_son_list = shop_son_list;
    }
}
