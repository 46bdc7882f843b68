/*
 * Holds four independently settable lists, three with Autoviewpager elements and one with Floor
 * elements. Each getter returns the stored list reference itself and each setter keeps the
 * caller's list without copying or checking it. Every list stays null until its setter runs.
 */
package com.solderio.shop.model;

import java.util.List;

public class AdvertGroups {

    private List<Autoviewpager> ads_1;
    private List<Autoviewpager> ads_2;
    private List<Autoviewpager> ads_3;
    private List<Floor> ads_4;

    public List<Autoviewpager> getAds_1() {
        return ads_1;
    }

    public void setAds_1(List<Autoviewpager> ads_1) {
        this.ads_1 = ads_1;
    }

    public List<Autoviewpager> getAds_2() {
        return ads_2;
    }

    public void setAds_2(List<Autoviewpager> ads_2) {
        this.ads_2 = ads_2;
    }

    public List<Autoviewpager> getAds_3() {
        return ads_3;
    }

    public void setAds_3(List<Autoviewpager> ads_3) {
        this.ads_3 = ads_3;
    }

    public List<Floor> getAds_4() {
        return ads_4;
    }

    public void setAds_4(List<Floor> ads_4) {
        this.ads_4 = ads_4;
    }
}
