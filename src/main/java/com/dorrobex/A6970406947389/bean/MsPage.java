package com.dorrobex.A6970406947389.bean;

/** The page a shop list shows, kept in the local database as one row. */
public class MsPage {
    /**
     * The id identifies the one stored row; page is the value that changes.
     */
    private int id;
    private int page;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
