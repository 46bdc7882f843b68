/*
 * Carries the reply of the express company list: a numeric code, a message and the companies as
 * DataBean items, each an expressid and a name. Fields are filled through setters or by a parser,
 * and the class does no checking, so getData returns whatever was set, null included.
 */
package com.solderio.shop.bean;

import java.util.List;

/**
 * 快递公司列表: code 200 with the express companies (id and name), or the reason in msg.
 */
public class ExpressCrops {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** An express company. */
    public static class DataBean {
        /**
         * expressid is kept as a String, as sent, not as a number.
         */
        private String expressid;
        private String name;

        public String getExpressid() {
            return expressid;
        }

        public void setExpressid(String expressid) {
            this.expressid = expressid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
