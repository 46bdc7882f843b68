package com.solderio.shop.bean;

import java.util.List;

/**
 * 物流公司列表 reply: code 200 with the carriers (name and id) a return can be sent by.
 */
public class ExpressCrops {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String expressid;

        public String getName() {
            return name;
        }

        public String getExpressid() {
            return expressid;
        }
    }
}
