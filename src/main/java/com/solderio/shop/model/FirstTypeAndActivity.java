/*
 * Pairs a list of FirstType entries with a list of Advertise entries on top of BaseModel.
 */
package com.solderio.shop.model;

import java.util.ArrayList;
import java.util.List;

public class FirstTypeAndActivity extends BaseModel {
    /**
     * Both lists start empty rather than null, so the getters return a usable list unless a setter
     * was passed null.
     */
    private List<FirstType> firsttype = new ArrayList<>();
    private List<Advertise> activity = new ArrayList<>();

    public List<FirstType> getFirsttype() {
        return firsttype;
    }

    public void setFirsttype(List<FirstType> firsttype) {
        this.firsttype = firsttype;
    }

    public List<Advertise> getActivity() {
        return activity;
    }

    public void setActivity(List<Advertise> activity) {
        this.activity = activity;
    }
}
