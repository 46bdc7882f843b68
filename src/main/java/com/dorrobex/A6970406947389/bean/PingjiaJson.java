/*
 * Gathers one shop's review submission: the anonymity flag as text, a float service score and a
 * list of PingjiaBean entries, with no checks on any of them.
 */
package com.dorrobex.A6970406947389.bean;

import java.util.List;

public class PingjiaJson {
    private String shop_id;
    private String isniming;//是否匿名0不是，1是
    private float servenum;//服务分数
    private List<PingjiaBean> goods;

    public List<PingjiaBean> getGoods() {
        return goods;
    }

    public void setGoods(List<PingjiaBean> goods) {
        this.goods = goods;
    }

    public String getIsniming() {
        return isniming;
    }

    /**
     * The parameter is named is_niming but writes the isniming field.
     */
    public void setIsniming(String is_niming) {
        this.isniming = is_niming;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public float getServenum() {
        return servenum;
    }

    public void setServenum(float servenum) {
        this.servenum = servenum;
    }


}
