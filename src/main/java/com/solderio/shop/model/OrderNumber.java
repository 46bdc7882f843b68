/*
 * Holds per-category order values as Strings on top of BaseModel, with a plain getter and setter
 * for each field and no logic.
 */
package com.solderio.shop.model;

public class OrderNumber extends BaseModel {
    /**
     * nopay, send, evaluation and refound are stored as text, so callers must parse them before
     * comparing or adding them, and must handle null when a value was never set.
     */
    private String nopay;
    private String send;
    private String evaluation;
    private String refound;
    /**
     * The e-prefixed fields are separate from the unprefixed ones; setting one never changes its
     * counterpart, and nothing here keeps the two related.
     */
    private String enopay;
    private String epayed;
    private String esend;
    private String eevaluation;
    private String erefound;

    public String getEnopay() {
        return enopay;
    }

    public void setEnopay(String enopay) {
        this.enopay = enopay;
    }

    public String getEpayed() {
        return epayed;
    }

    public void setEpayed(String epayed) {
        this.epayed = epayed;
    }

    public String getEsend() {
        return esend;
    }

    public void setEsend(String esend) {
        this.esend = esend;
    }

    public String getEevaluation() {
        return eevaluation;
    }

    public void setEevaluation(String eevaluation) {
        this.eevaluation = eevaluation;
    }

    public String getErefound() {
        return erefound;
    }

    public void setErefound(String erefound) {
        this.erefound = erefound;
    }

    public String getNopay() {
        return nopay;
    }

    public void setNopay(String nopay) {
        this.nopay = nopay;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getRefound() {
        return refound;
    }

    public void setRefound(String refound) {
        this.refound = refound;
    }

}
