package com.solderio.shop.bean;

import java.util.List;

/**
 * A timed sale (整点抢购) slot of a special subject: its id and its sales.
 */
public class SpecialMtimes {

    private String id;
    /**
     * lists is null until set, and the getter returns it itself, not a copy.
     */
    private List<OclockBuy> lists;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<OclockBuy> getLists() {
        return lists;
    }

    public void setLists(List<OclockBuy> lists) {
        this.lists = lists;
    }
}
