package com.dorrobex.A6970406947389.bean;

/**
 * 今日特卖's page of sales to ask for next (a DbUtils row).
 */
public class Page {

    /**
     * This is the next page to request, not the last one loaded.
     */
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
