package com.dorrobex.A6970406947389.entity;

/**
 * 导航 reply: code 1 found (its data waits for the navbar entity).
 */
public class NavbarEntity2 {

    private int code;

    public int getCode() {
        return code;
    }
}
