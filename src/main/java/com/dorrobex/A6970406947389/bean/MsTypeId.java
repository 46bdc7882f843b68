package com.dorrobex.A6970406947389.bean;

/** The category (type id, "" for all) a shop list shows, kept in the local database as one row. */
public class MsTypeId {
    private int id;
    /**
     * An empty string, not null, means all categories.
     */
    private String typeid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
