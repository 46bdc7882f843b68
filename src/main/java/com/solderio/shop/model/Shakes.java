/*
 * Holds one shake result in flat string fields: type, money, nominal, number, product keys and
 * prices, a message, and a chat profile of em_username, nickname and headimg. Which fields are
 * filled varies with the result, and the class checks none of them. Getters only.
 */
package com.solderio.shop.model;

/**
 * 摇一摇结果: what a shake won (red packet money, coupon or product) and the sharer's chat profile.
 */
public class Shakes extends BaseModel {

    /**
     * em_username, headimg and nickname describe the chat profile, separate from the prize fields.
     */
    private String em_username;
    private String headimg;
    private String icon;
    /**
     * market_price, vip_price and money are strings, so parse them before comparing amounts.
     */
    private String market_price;
    private String money;
    private String msg;
    private String nickname;
    private String nominal;
    private String number;
    /**
     * pid, shop_id and sku_id are the product-side keys, kept as strings.
     */
    private String pid;
    private String shop_id;
    private String sku_id;
    /**
     * type is a string. Nothing here maps its values to money, coupon or product, so callers
     * branch on it themselves.
     */
    private String type;
    private String vip_price;

    public String getEm_username() {
        return em_username;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getIcon() {
        return icon;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getMoney() {
        return money;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNominal() {
        return nominal;
    }

    public String getNumber() {
        return number;
    }

    public String getPid() {
        return pid;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getType() {
        return type;
    }

    public String getVip_price() {
        return vip_price;
    }
}
