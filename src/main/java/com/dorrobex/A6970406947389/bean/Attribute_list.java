/*
 * Holds one attr_name and attr_value pair as text, written by setters and read by getters with no
 * checks; either may be null until set.
 */
package com.dorrobex.A6970406947389.bean;

public class Attribute_list {

    private String attr_value;
    private String attr_name;

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public String getAttr_name() {
        return attr_name;
    }
}
