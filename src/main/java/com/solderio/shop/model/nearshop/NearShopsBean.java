/*
 * Holds one shop in the nearby list as strings: id, logo, name, area, and the figures shown with
 * it (minimum order, delivery fee, sales, score, distance). Getters only; numeric values must be
 * parsed before they are compared or sorted.
 */
package com.solderio.shop.model.nearshop;

/**
 * 附近商户 (one shop of the nearby shops list)
 */
public class NearShopsBean {
    private String shop_id;                 //商户id
    private String shop_logo;
    private String shop_name;
    /**
     * post_start and dis_fee are text. Parse them before comparing with a cart sum.
     */
    private String post_start;              //起送价
    private String dis_fee;                 //配送费
    private String area;
    private String total;                   //销量
    private String average_score;           //评分
    /**
     * distance is text in km, so sort it numerically: as strings, "10" sorts before "9".
     */
    private String distance;                //距离 (km)

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getPost_start() {
        return post_start;
    }

    public String getDis_fee() {
        return dis_fee;
    }

    public String getArea() {
        return area;
    }

    public String getTotal() {
        return total;
    }

    public String getAverage_score() {
        return average_score;
    }

    public String getDistance() {
        return distance;
    }
}
