/*
 * Holds five per-status order counts (nopay, payed, send, evaluation, refound) as Strings with
 * plain accessors. A missing count stays null, and callers parse the text before using it as a
 * number. Unlike the order beans, the class is not Serializable.
 */
package com.dorrobex.A6970406947389.bean;

public class Ordercount {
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
