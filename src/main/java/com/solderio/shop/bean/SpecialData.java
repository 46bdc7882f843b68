/*
 * Groups the data of one special-subject page. Scalar Strings hold its name, colour and countdown,
 * and five lists of child beans hold navigation, floors, models, product modules and timed sales.
 * The class only stores and returns values. Setters keep the given list references, so a caller's
 * later change to a list shows through the getter.
 */
package com.solderio.shop.bean;

import java.util.List;

/**
 * 专题活动 (topic/special subject page): its name, colour, countdown, navigation, floors and modules.
 */
public class SpecialData {

    private String id;
    private String activity_name;
    private String color;
    private String to_endtime;
    private String nav;
    private String floor;
    /**
     * floor_num is a String kept apart from floor_name, and nothing here checks that it matches
     * that list's size.
     */
    private String floor_num;
    /**
     * floor_name and nav_id both hold SimpleBean entries, whose id and name are Strings as well.
     */
    private List<SimpleBean> floor_name;
    private List<SimpleBean> nav_id;
    private List<SpecialModel> model;
    /**
     * Each SpecialMList pairs an id with a list of ProductAndShopSpecial, and each SpecialMtimes
     * in mtimes pairs an id with a list of OclockBuy, so the page data nests two list levels deep.
     */
    private List<SpecialMList> mlists;
    private List<SpecialMtimes> mtimes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * to_endtime stays a String, and no time arithmetic happens here.
     */
    public String getTo_endtime() {
        return to_endtime;
    }

    public void setTo_endtime(String to_endtime) {
        this.to_endtime = to_endtime;
    }

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getFloor_num() {
        return floor_num;
    }

    public void setFloor_num(String floor_num) {
        this.floor_num = floor_num;
    }

    public List<SimpleBean> getFloor_name() {
        return floor_name;
    }

    public void setFloor_name(List<SimpleBean> floor_name) {
        this.floor_name = floor_name;
    }

    public List<SimpleBean> getNav_id() {
        return nav_id;
    }

    public void setNav_id(List<SimpleBean> nav_id) {
        this.nav_id = nav_id;
    }

    public List<SpecialModel> getModel() {
        return model;
    }

    public void setModel(List<SpecialModel> model) {
        this.model = model;
    }

    public List<SpecialMList> getMlists() {
        return mlists;
    }

    public void setMlists(List<SpecialMList> mlists) {
        this.mlists = mlists;
    }

    public List<SpecialMtimes> getMtimes() {
        return mtimes;
    }

    public void setMtimes(List<SpecialMtimes> mtimes) {
        this.mtimes = mtimes;
    }
}
