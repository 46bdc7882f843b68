package com.dorrobex.A6970406947389.entity;

import java.util.List;

/**
 * 导航 reply: code 1 found, data the tabs.
 */
public class NavbarEntity2 {

    /**
     * Any code but 1 means no tabs, so read data only after checking.
     */
    private int code;
    private List<NavbarEntity> data;

    public int getCode() {
        return code;
    }

    public List<NavbarEntity> getData() {
        return data;
    }
}
