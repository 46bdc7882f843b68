/*
 * Stores one received notification as fields with setters. push_id and msg_id can be set here but
 * have no getter in this class.
 */
package com.solderio.shop.bean;

/**
 * 推送通知: a received notification (its ids, title, text and the time it came), kept in the
 * message database.
 */
public class PushMessage_ {

    private int id;
    /**
     * notification_id and time are primitives, so a record saved before they are set reads back 0
     * rather than null.
     */
    private int notification_id;
    private String push_id;
    private String msg_id;
    private String alert;
    private String notification_content_title;
    private long time;

    public int getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(int notification_id) {
        this.notification_id = notification_id;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getNotification_content_title() {
        return notification_content_title;
    }

    public void setNotification_content_title(String notification_content_title) {
        this.notification_content_title = notification_content_title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
