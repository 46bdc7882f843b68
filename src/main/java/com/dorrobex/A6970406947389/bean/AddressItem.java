package com.dorrobex.A6970406947389.bean;

/**
 * 省市区选择项: a region's name and its code (the code that its child regions name as pcode).
 */
public class AddressItem {
    private String name;
    /**
     * A region's children are looked up by this code, and AddressAdapter also uses it as the row
     * id.
     */
    private int pcode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPcode() {
        return pcode;
    }

    public void setPcode(int pcode) {
        this.pcode = pcode;
    }
}
