package com.dorrobex.A6970406947389.bean;

import com.solderio.shop.model.Autoviewpager;

import java.util.List;

/**
 * 频道页的广告 (URL.GUANGGAO's data): ads_2 the category pictures, ads_4 the floors; the page reads
 * the pager (ads_1) and the brands (ads_3) from the same data itself.
 */
public class Guanggao {

    private List<Autoviewpager> ads_2;
    private List<Autoviewpager2> ads_4;

    public List<Autoviewpager> getAds_2() {
        return ads_2;
    }

    public void setAds_2(List<Autoviewpager> ads_2) {
        this.ads_2 = ads_2;
    }

    public List<Autoviewpager2> getAds_4() {
        return ads_4;
    }

    public void setAds_4(List<Autoviewpager2> ads_4) {
        this.ads_4 = ads_4;
    }
}
