package com.solderio.shop.bean;

import java.util.List;

/**
 * 店铺信息: name, address, phone, banner pictures, logo and hot products.
 */
public class ShopBean {
    private String area;
    private String shop_name;
    private String tel;
    private List<String> bannerlist;
    private String shop_logo;
    private List<ShopHotServiceBean> pros;
    private String shop_zid;
    private int collect;
    private List<DaoDianFuBean> activity;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public List<String> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<String> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public List<ShopHotServiceBean> getPros() {
        return pros;
    }

    public void setPros(List<ShopHotServiceBean> pros) {
        this.pros = pros;
    }

    public String getShop_zid() {
        return shop_zid;
    }

    public void setShop_zid(String shop_zid) {
        this.shop_zid = shop_zid;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public List<DaoDianFuBean> getActivity() {
        return activity;
    }

    public void setActivity(List<DaoDianFuBean> activity) {
        this.activity = activity;
    }
}
