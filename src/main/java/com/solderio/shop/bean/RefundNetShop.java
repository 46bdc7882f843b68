package com.solderio.shop.bean;

import java.util.List;

/**
 * 退款金额 of an order line: whether it can be refunded (sign "T") with the amount paid, or the
 * reason (msg); the order's status and the refund types it allows.
 */
public class RefundNetShop {

    /**
     * Only "T" marks a refundable line. "T".equals(sign) also handles a null sign.
     */
    private String sign;
    private String msg;
    /**
     * paid is the amount as text, so parse it before any arithmetic.
     */
    private String paid;
    private String order_status;
    private List<RefundtypeBean> refundtype;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes change this bean. It is
     * null until set.
     */
    public List<RefundtypeBean> getRefundtype() {
        return refundtype;
    }

    public void setRefundtype(List<RefundtypeBean> refundtype) {
        this.refundtype = refundtype;
    }

    /** A refund type: 1 refund only, 2 return the goods. */
    public static class RefundtypeBean {
        /**
         * id is an int and defaults to 0, which is neither 1 nor 2, when the entry carried none.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
