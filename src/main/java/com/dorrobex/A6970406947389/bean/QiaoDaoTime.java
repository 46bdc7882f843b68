package com.dorrobex.A6970406947389.bean;

/** Whether today's check-in reminder was given, kept in the local database as one row (reset at 1 am). */
public class QiaoDaoTime {
    private int id;
    /**
     * True once today's reminder has been given; it is reset to false at 1 am so the next day's
     * reminder can show.
     */
    private boolean time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isTime() {
        return time;
    }

    public void setTime(boolean time) {
        this.time = time;
    }
}
