package com.dorrobex.A6970406947389.entity;

/**
 * 导航: a tab's category id and name.
 */
public class NavbarEntity {

    /**
     * There are no setters, so only the reply parser fills these.
     */
    private String id;
    private String typename;

    public String getId() {
        return id;
    }

    public String getTypename() {
        return typename;
    }
}
