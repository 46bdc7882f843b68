package com.solderio.shop.bean;

/**
 * 推送消息: what a notification's extras name (sign: the kind of page, vid: its id, uid), kept in
 * the message database.
 */
public class PushMessage3 {

    /**
     * id has no getter or setter, so nothing outside this class reads or writes it except by
     * reflection. It stays 0 until set that way.
     */
    private int id;
    private String sign;
    private String vid;
    private String uid;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
