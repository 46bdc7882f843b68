/*
 * Models one product of the recommendation list: its identity, main picture, three price strings,
 * and a list of badge images, with getters and setters for most fields. Choosing which price to
 * display is left to the caller; the class only carries is_app_price beside app_price and does not
 * decide between them.
 */
package com.solderio.shop.model;

import java.util.List;

/**
 * 猜你喜欢 product: id, name, main picture (mastermap), prices (vip, market, app when
 * is_app_price is "Y") and its corner badges (pt).
 */
public class RecommendProduct {

    private String product_id;
    private String product_name;
    private String mastermap;
    private String vip_price;
    private String market_price;
    private String app_price;
    /**
     * is_app_price is a string flag, so test it with equals rather than by parsing, e.g.
     * "Y".equals(getIs_app_price()) selects app_price over vip_price.
     */
    private String is_app_price;
    /**
     * is_app is separate from is_app_price. It has a getter but no setter in this class.
     */
    private String is_app;
    /**
     * pt has no initializer, so it is null until set. Callers must handle both a null list and an
     * empty list before iterating.
     */
    private List<PtBean> pt;

    public String getIs_app() {
        return is_app;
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

    public String getApp_price() {
        return app_price;
    }

    public void setApp_price(String app_price) {
        this.app_price = app_price;
    }

    public String getIs_app_price() {
        return is_app_price;
    }

    public void setIs_app_price(String is_app_price) {
        this.is_app_price = is_app_price;
    }

    public List<PtBean> getPt() {
        return pt;
    }

    public void setPt(List<PtBean> pt) {
        this.pt = pt;
    }

    /** A corner badge: its image. */
    public static class PtBean {

        /**
         * img is the badge's only field; a badge carries no link or position.
         */
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
