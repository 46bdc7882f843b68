/*
 * Describes one product as a large set of mutable fields layered on BaseModel: naming and
 * branding, several prices, images, stock and sales figures, location, shop details and a nested
 * SellerShop. Every accessor only stores or returns its field; nothing here parses, checks or
 * derives one value from another. Most values are Strings, while total, limit_buy and collect are
 * ints and postage is a float, which changes how an unset value looks to callers.
 */
package com.solderio.shop.model;

import java.util.List;

public class Product extends BaseModel {
    /**
     * is_flag, is_app, is_app_price, is_post, must_buy and is_ext are Strings, so tests on them
     * need equals against the expected text and must allow for null.
     */
    private String is_flag;
    private String is_app;
    /**
     * is_app_price and app_price are separate fields; nothing here requires app_price to be set
     * when the flag is, or the reverse.
     */
    private String is_app_price;
    private String app_price;
    private String product_id;
    private String product_name;
    private String product_ad;
    private String vipid;
    private String vip_name;
    private String brands_id;
    private String brands_name;
    /**
     * vip_price, market_price, supply_price, transaction_price and profit all hold amounts as text
     * and must be parsed before arithmetic; profit is not computed from the other prices here.
     */
    private String vip_price;
    private String market_price;
    private String mastermap;
    private String version_id;
    /**
     * Five fixed image slots, each independent and null when absent, so code that shows them in
     * order must skip the null ones; carousel is a separate list.
     */
    private String detail_img1;
    private String detail_img2;
    private String detail_img3;
    private String detail_img4;
    private String detail_img5;
    /**
     * initial_total is text while total is an int; they are set independently and nothing here
     * relates them.
     */
    private String initial_total;
    /**
     * An int, so an unset total reads as 0 and cannot be told apart from a real zero.
     */
    private int total;
    private String sale_num;
    private String introduce;
    private String is_post;
    private String must_buy;
    /**
     * Also an int that defaults to 0, so a product whose limit was never set looks the same as one
     * with a limit of 0.
     */
    private int limit_buy;
    private String oversea;
    private String partner_uid;
    /**
     * province, city and county are stored separately, with no check that they match each other.
     */
    private String province;

    private String city;

    private String county;
    /**
     * baoshui, country and oversea are free text, and no allowed values are enforced here.
     */
    private String baoshui;
    private String country;
    private String discount;
    /**
     * status is a String, so comparisons need equals and a null check.
     */
    private String status;
    /**
     * Defaults to 0 when unset, like the other int fields.
     */
    private int collect;
    /**
     * Null until setCarousel runs; getCarousel returns this same list, so callers must null-check
     * it, and edits made through it change the product.
     */
    private List<String> carousel;
    /**
     * A float that defaults to 0.0f, so missing postage and zero postage look alike to callers.
     */
    private float postage;
    /**
     * shop_id and shop_name are set independently of sellerShop, and nothing here keeps them
     * consistent with it.
     */
    private String shop_id;
    private String shop_name;
    private String transaction;
    private String transaction_price;
    private String supply_price;
    /**
     * browse and sale_num are Strings even though total is an int, so callers must parse them
     * before any numeric use.
     */
    private String browse;
    private String profit;
    private String tend_time;
    private String content_id;

    public String getContent_id() {
        return content_id;
    }

    /**
     * is_ext is declared below its accessors; field order does not affect them in Java, since the
     * field has no initializer.
     */
    public String getIs_ext() {
        return is_ext;
    }

    public void setIs_ext(String is_ext) {
        this.is_ext = is_ext;
    }

    private String is_ext;

    public String getTend_time() {
        return tend_time;
    }

    public void setTend_time(String tend_time) {
        this.tend_time = tend_time;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getIs_flag() {
        return is_flag;
    }

    public void setIs_flag(String is_flag) {
        this.is_flag = is_flag;
    }

    public String getIs_app() {
        return is_app;
    }

    public void setIs_app(String is_app) {
        this.is_app = is_app;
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

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * The SellerShop is held by reference, and getSellerShop returns the same object the setter
     * received.
     */
    private SellerShop sellerShop;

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

    public String getProduct_ad() {
        return product_ad;
    }

    public void setProduct_ad(String product_ad) {
        this.product_ad = product_ad;
    }

    public String getVipid() {
        return vipid;
    }

    public void setVipid(String vipid) {
        this.vipid = vipid;
    }

    public String getVip_name() {
        return vip_name;
    }

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    public String getBrands_id() {
        return brands_id;
    }

    public void setBrands_id(String brands_id) {
        this.brands_id = brands_id;
    }

    public String getBrands_name() {
        return brands_name;
    }

    public void setBrands_name(String brands_name) {
        this.brands_name = brands_name;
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

    public String getMastermap() {
        return mastermap;
    }

    public void setMastermap(String mastermap) {
        this.mastermap = mastermap;
    }

    public String getVersion_id() {
        return version_id;
    }

    public void setVersion_id(String version_id) {
        this.version_id = version_id;
    }

    public String getDetail_img1() {
        return detail_img1;
    }

    public void setDetail_img1(String detail_img1) {
        this.detail_img1 = detail_img1;
    }

    public String getDetail_img2() {
        return detail_img2;
    }

    public void setDetail_img2(String detail_img2) {
        this.detail_img2 = detail_img2;
    }

    public String getDetail_img3() {
        return detail_img3;
    }

    public void setDetail_img3(String detail_img3) {
        this.detail_img3 = detail_img3;
    }

    public String getDetail_img4() {
        return detail_img4;
    }

    public void setDetail_img4(String detail_img4) {
        this.detail_img4 = detail_img4;
    }

    public String getDetail_img5() {
        return detail_img5;
    }

    public void setDetail_img5(String detail_img5) {
        this.detail_img5 = detail_img5;
    }

    public String getInitial_total() {
        return initial_total;
    }

    public void setInitial_total(String initial_total) {
        this.initial_total = initial_total;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getSale_num() {
        return sale_num;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIs_post() {
        return is_post;
    }

    public void setIs_post(String is_post) {
        this.is_post = is_post;
    }

    public int getLimit_buy() {
        return limit_buy;
    }

    public void setLimit_buy(int limit_buy) {
        this.limit_buy = limit_buy;
    }

    public String getMust_buy() {
        return must_buy;
    }

    public void setMust_buy(String must_buy) {
        this.must_buy = must_buy;
    }

    public String getOversea() {
        return oversea;
    }

    public void setOversea(String oversea) {
        this.oversea = oversea;
    }

    public String getBaoshui() {
        return baoshui;
    }

    public void setBaoshui(String baoshui) {
        this.baoshui = baoshui;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public SellerShop getSellerShop() {
        return sellerShop;
    }

    public void setSellerShop(SellerShop sellerShop) {
        this.sellerShop = sellerShop;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public List<String> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<String> carousel) {
        this.carousel = carousel;
    }

    public float getPostage() {
        return postage;
    }

    public void setPostage(float postage) {
        this.postage = postage;
    }


    /**
     * transaction and transaction_price are kept apart; setting one leaves the other unchanged.
     */
    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public String getSupply_price() {
        return supply_price;
    }

    public void setSupply_price(String supply_price) {
        this.supply_price = supply_price;
    }

    public String getPartner_uid() {
        return partner_uid;
    }

    public void setPartner_uid(String partner_uid) {
        this.partner_uid = partner_uid;
    }

    public String getBrowse() {
        return browse;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getTransaction_price() {
        return transaction_price;
    }

    public void setTransaction_price(String transaction_price) {
        this.transaction_price = transaction_price;
    }

    /**
     * income is text like the price fields, and, as with is_ext, declaring it after its accessors
     * has no effect on behaviour.
     */
    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    private String income;


}
