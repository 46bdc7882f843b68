package com.solderio.shop.bean;

import java.util.List;

/**
 * 整点抢购: one time slot (name) and its products (ids).
 */
public class OclockBuy {

    private String name;
    /**
     * ids holds the slot's products themselves, not bare ids, despite its name.
     */
    private List<OclockBuyProduct> ids;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<OclockBuyProduct> getIds() {
        return ids;
    }

    public void setIds(List<OclockBuyProduct> ids) {
        this.ids = ids;
    }
}
