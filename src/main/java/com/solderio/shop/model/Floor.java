/*
 * Extends Autoviewpager with an ids_type value and five lists of related items, each exposed
 * through a plain getter and setter with no logic.
 */
package com.solderio.shop.model;

import com.solderio.shop.bean.ActBean;
import com.solderio.shop.bean.Ad_shopsBean;
import com.solderio.shop.bean.Autoviewpager2Item;
import com.solderio.shop.bean.VipBean;

import java.util.List;

public class Floor extends Autoviewpager {
    /**
     * Boxed Integer, so it is null until set, and unboxing it into an int while null throws a
     * NullPointerException.
     */
    private Integer ids_type;
    /**
     * All five lists start null and are returned as the stored reference, so callers must
     * null-check them, and edits made through a getter change this floor.
     */
    private List<Autoviewpager2Item> product_ids;
    private List<Ad_shopsBean> shop_ids;
    private List<ActBean> activity_ids;
    private List<VipBean> vip_ids;
    /**
     * Same element type as activity_ids but a separate field; setting one leaves the other
     * untouched.
     */
    private  List<ActBean>   act_ids ;

    public List<Ad_shopsBean> getShop_ids() {
        return shop_ids;
    }

    public void setShop_ids(List<Ad_shopsBean> shop_ids) {
        this.shop_ids = shop_ids;
    }

    public List<ActBean> getActivity_ids() {
        return activity_ids;
    }

    public void setActivity_ids(List<ActBean> activity_ids) {
        this.activity_ids = activity_ids;
    }

    public List<VipBean> getVip_ids() {
        return vip_ids;
    }

    public void setVip_ids(List<VipBean> vip_ids) {
        this.vip_ids = vip_ids;
    }

    public List<ActBean> getAct_ids() {
        return act_ids;
    }

    public void setAct_ids(List<ActBean> act_ids) {
        this.act_ids = act_ids;
    }

    public Integer getIds_type() {
        return ids_type;
    }

    public void setIds_type(Integer ids_type) {
        this.ids_type = ids_type;
    }

    public List<Autoviewpager2Item> getProduct_ids() {
        return product_ids;
    }

    public void setProduct_ids(List<Autoviewpager2Item> product_ids) {
        this.product_ids = product_ids;
    }
}
