package com.solderio.shop.bean;

/**
 * 签到提醒: whether the user (uid) has the check-in reminder on (b), kept in the database.
 */
public class QianDao {

    private int id;
    /**
     * b is a boxed Boolean and is null until set. Unboxing getB() into a boolean throws
     * NullPointerException while it is still null.
     */
    private Boolean b;
    private String uid;

    public Boolean getB() {
        return b;
    }

    public void setB(Boolean b) {
        this.b = b;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
