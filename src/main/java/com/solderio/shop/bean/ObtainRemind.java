/*
 * Holds four String values, id, vipid, uid and status, for one record. Each setter stores its
 * argument as is and each getter returns it, null until set.
 */
package com.solderio.shop.bean;

public class ObtainRemind {

    private String id;
    private String vipid;
    private String uid;
    private String status;

    public void setId(String id) {
        this.id = id;
    }

    public void setVipid(String vipid) {
        this.vipid = vipid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getVipid() {
        return vipid;
    }

    public String getUid() {
        return uid;
    }

    public String getStatus() {
        return status;
    }
}
