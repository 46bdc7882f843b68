/*
 * Holds one record's shop_id, vipid, vip_name, app_vip_banner and start and end times as Strings,
 * through plain setters and getters with no logic.
 */
package com.solderio.shop.bean;

public class VipBean {

    private String shop_id;
    private String vipid;
    private String vip_name;
    private String app_vip_banner;
    /**
     * vip_starttime and vip_endtime are Strings stored as given, so nothing here checks their
     * format or that the start comes before the end. Callers comparing them must parse both.
     */
    private String vip_starttime;
    private String vip_endtime;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setVipid(String vipid) {
        this.vipid = vipid;
    }

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    public void setApp_vip_banner(String app_vip_banner) {
        this.app_vip_banner = app_vip_banner;
    }

    public void setVip_starttime(String vip_starttime) {
        this.vip_starttime = vip_starttime;
    }

    public void setVip_endtime(String vip_endtime) {
        this.vip_endtime = vip_endtime;
    }

    public String getVipid() {
        return vipid;
    }

    public String getVip_name() {
        return vip_name;
    }

    public String getApp_vip_banner() {
        return app_vip_banner;
    }

    public String getVip_starttime() {
        return vip_starttime;
    }

    public String getVip_endtime() {
        return vip_endtime;
    }
}
