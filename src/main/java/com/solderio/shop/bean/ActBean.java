package com.solderio.shop.bean;

/**
 * 楼层的活动: an activity of a home floor, its name and the page it opens.
 */
public class ActBean {

    /**
     * Getters only, so nothing in this class changes the fields once filled.
     */
    private String id;
    private String activity_name;
    private String activity_url;

    public String getId() {
        return id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getActivity_url() {
        return activity_url;
    }
}
