/*
 * Groups a cart id, one ChangePromoEntity, an int and a list of ProdcutsEntity. The setters store
 * the given references directly, so the promo object and the list are shared with whoever passed
 * them in.
 */
package com.solderio.shop.entity;

import java.util.List;

public class ChangePromoData {
    private String cart_id;
    private ChangePromoEntity promo;
    /**
     * cuxiaojia is an int defaulting to 0, while the nested promo holds its amounts as Strings.
     */
    private int cuxiaojia;
    private List<ProdcutsEntity> prodcuts;

    public void setCart_id(String cart_id){
        this.cart_id = cart_id;
    }
    public void setPromo(ChangePromoEntity promo){
        this.promo = promo;
    }
    public void setCuxiaojia(int cuxiaojia){
        this.cuxiaojia = cuxiaojia;
    }
    public void setProdcuts(List<ProdcutsEntity> prodcuts){
        this.prodcuts = prodcuts;
    }
    public String getCart_id(){
        return this.cart_id;
    }
    public ChangePromoEntity getPromo(){
        return this.promo;
    }
    public int getCuxiaojia(){
        return this.cuxiaojia;
    }
    public List<ProdcutsEntity> getProdcuts(){
        return this.prodcuts;
    }

}
