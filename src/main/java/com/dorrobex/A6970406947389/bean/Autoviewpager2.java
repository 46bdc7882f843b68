/*
 * Holds one entry with id, sign, img, type1, type2, title and ids_type fields, plus lists of
 * Autoviewpager2Item, VipBean and ActBean elements, all changed through setters with no checks and
 * no required call order. The lists are kept by reference, so changes made through a returned list
 * show up in this object. An unset list reads as null and an unset id as 0.
 */
package com.dorrobex.A6970406947389.bean;
import com.solderio.shop.bean.ActBean;
import com.solderio.shop.bean.VipBean;
import com.solderio.shop.bean.Autoviewpager2Item;

import java.util.List;

public class Autoviewpager2 {

    private int id;
    private String sign;
    private String img;
    private String type1;
    private String type2;
    private String title;
    /**
     * ids_type is plain text stored beside the three lists, and nothing in this class links its
     * value to which list is filled.
     */
    private String ids_type;
    private List<Autoviewpager2Item> product_ids;

    public List<VipBean> getVip_ids() {
        return vip_ids;
    }

    public void setVip_ids(List<VipBean> vip_ids) {
        this.vip_ids = vip_ids;
    }

    private List<VipBean> vip_ids;

    public List<ActBean> getAct_ids() {
        return act_ids;
    }

    public void setAct_ids(List<ActBean> act_ids) {
        this.act_ids = act_ids;
    }

    private List<ActBean> act_ids;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIds_type() {
        return ids_type;
    }

    public void setIds_type(String ids_type) {
        this.ids_type = ids_type;
    }

    public List<Autoviewpager2Item> getProduct_ids() {
        return product_ids;
    }

    public void setProduct_ids(List<Autoviewpager2Item> product_ids) {
        this.product_ids = product_ids;
    }

    public String getType1() {
        return type1;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getId() {
        return id;
    }

    public String getSign() {
        return sign;
    }

    public String getImg() {
        return img;
    }

    /**
     * Reports only id, sign, img, type1 and type2 under the label Autoviewpager; title, ids_type
     * and the three lists are left out, so log output built from it never shows them.
     */
    @Override
    public String toString() {
        return "Autoviewpager{" +
                "id=" + id +
                ", sign='" + sign + '\'' +
                ", img='" + img + '\'' +
                ", type1='" + type1 + '\'' +
                ", type2='" + type2 + '\'' +
                '}';
    }


}
