package com.dorrobex.A6970406947389.bean;

import com.solderio.shop.model.Autoviewpager;

import java.util.List;

/**
 * 频道页的广告 (URL.GUANGGAO's data): ads_1 the pager, ads_2 the category pictures, ads_3 the
 * brands (or the home page's pictures), ads_4 the floors.
 */
public class Guanggao {

    private List<Autoviewpager> ads_1;
    private List<Autoviewpager> ads_2;
    private List<Autoviewpager> ads_3;
    private List<Autoviewpager2> ads_4;

    public List<Autoviewpager> getAds_1() {
        return ads_1;
    }

    public void setAds_1(List<Autoviewpager> ads_1) {
        this.ads_1 = ads_1;
    }

    public List<Autoviewpager> getAds_3() {
        return ads_3;
    }

    public void setAds_3(List<Autoviewpager> ads_3) {
        this.ads_3 = ads_3;
    }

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
