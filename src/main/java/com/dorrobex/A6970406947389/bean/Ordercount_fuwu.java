/*
 * Has the same five String counters and accessors as Ordercount but is a separate, unrelated type,
 * so values move between the two only by copying each field. The counts stay null until set, and
 * callers must parse them before using them as numbers.
 */
package com.dorrobex.A6970406947389.bean;

public class Ordercount_fuwu {
    //待付款
    private String nopay;
    private String payed;
    private String send;
    private String evaluation;
    private String refound;
    public String getNopay() {
        return nopay;
    }

    public String getPayed() {
        return payed;
    }


    public String getSend() {
        return send;
    }
    public String getEvaluation() {
        return evaluation;
    }

    public String getRefound() {
        return refound;
    }


    public void setNopay(String nopay) {
        this.nopay = nopay;
    }

    public void setPayed(String payed) {
        this.payed = payed;
    }


    public void setSend(String send) {
        this.send = send;
    }


    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public void setRefound(String refound) {
        this.refound = refound;
    }

}
