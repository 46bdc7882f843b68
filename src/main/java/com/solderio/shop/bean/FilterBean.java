package com.solderio.shop.bean;

import com.solderio.shop.entity.Data1Entity;
import com.solderio.shop.entity.Data2Entity;

import java.util.List;

/**
 * 筛选条件 reply: code 1 found, data the filter groups (data1) and their values (data2).
 */
public class FilterBean {

    /**
     * data holds the filter groups only when code is 1.
     */
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static, so it can be built without a FilterBean.
     */
    public static class Data {

        /**
         * data1 holds the filter groups and data2 their values; both stay null until filled.
         */
        private List<Data1Entity> data1;
        private List<Data2Entity> data2;

        public List<Data1Entity> getData1() {
            return data1;
        }

        public List<Data2Entity> getData2() {
            return data2;
        }
    }
}
