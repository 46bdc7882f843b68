/*
 * Holds a shop's two average scores as Strings, each paired with an int trend mark that callers
 * read alongside it.
 */
package com.dorrobex.A6970406947389.bean;

/**
 * 店铺评分
 */
public class Pingfen {
    //店铺评分 商品评分
    private String shop_avg;
    /**
     * Being an int, the mark reads 0 on a new instance, the same as an explicit normal value. An
     * unset mark therefore can't be told apart from one set to 0.
     */
    private int shop_avg_mark;//是否标识0正常，1：上升，-1：下降
    private String shop_product_avg;
    private int shop_product_avg_mark;//是否标识0正常，1：上升，-1：下降

    public void setShop_avg(String shop_avg) {
        this.shop_avg = shop_avg;
    }

    public void setShop_avg_mark(int shop_avg_mark) {
        this.shop_avg_mark = shop_avg_mark;
    }

    public void setShop_product_avg(String shop_product_avg) {
        this.shop_product_avg = shop_product_avg;
    }

    public void setShop_product_avg_mark(int shop_product_avg_mark) {
        this.shop_product_avg_mark = shop_product_avg_mark;
    }

    public String getShop_avg() {
        return shop_avg;
    }

    public int getShop_avg_mark() {
        return shop_avg_mark;
    }

    public String getShop_product_avg() {
        return shop_product_avg;
    }

    public int getShop_product_avg_mark() {
        return shop_product_avg_mark;
    }
}
