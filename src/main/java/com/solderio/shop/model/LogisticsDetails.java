package com.solderio.shop.model;

import java.util.List;

/**
 * 物流详情: an order's number, its waybill number, the courier's name (the tracking entries are DataBean).
 */
public class LogisticsDetails extends BaseModel {

    /**
     * The field is spelled orded_id, and the getter keeps that spelling.
     */
    private String orded_id;
    private String waybill_id;
    private String name;
    /**
     * These are the tracking entries, null until filled.
     */
    private List<DataBean> data;

    public String getOrded_id() {
        return orded_id;
    }

    public String getWaybill_id() {
        return waybill_id;
    }

    public String getName() {
        return name;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** 物流跟踪的一条: what happened and when **/
    public static class DataBean extends BaseModel {

        /**
         * This holds an entry's text, not an Android Context.
         */
        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public String getTime() {
            return time;
        }
    }
}
