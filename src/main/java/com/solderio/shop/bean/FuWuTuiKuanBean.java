package com.solderio.shop.bean;

import java.util.List;

/**
 * 服务订单退款: the price of one service, the order and its line, and the line's coupons (codes)
 * that can be refunded, each chosen or not.
 */
public class FuWuTuiKuanBean {

    /**
     * everyprice, the price of one service, is text and must be parsed before any sum.
     */
    private String everyprice;
    private String order_id;
    private String order_zid;
    /**
     * Null until set; each element is an inner YouHuiQuanBean tied to this bean.
     */
    private List<YouHuiQuanBean> coupon;

    public String getEveryprice() {
        return everyprice;
    }

    public void setEveryprice(String everyprice) {
        this.everyprice = everyprice;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_zid() {
        return order_zid;
    }

    public void setOrder_zid(String order_zid) {
        this.order_zid = order_zid;
    }

    public List<YouHuiQuanBean> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<YouHuiQuanBean> coupon) {
        this.coupon = coupon;
    }

    /** A coupon (code) of the service: its id, code, status and whether it is chosen. */
    public class YouHuiQuanBean {
        /**
         * YouHuiQuanBean is an inner, not static, class: each instance holds a reference to a
         * FuWuTuiKuanBean and can be created only through one.
         */
        private String id;
        private String code;
        private String status;
        /**
         * check starts false, so no coupon is chosen until setIsCheck(true).
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isCheck() {
            return check;
        }

        public void setIsCheck(boolean check) {
            this.check = check;
        }
    }
}
