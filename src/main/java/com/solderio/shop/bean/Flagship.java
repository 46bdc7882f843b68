package com.solderio.shop.bean;

/**
 * 旗舰店分类: a flagship category's name and its id (sid), which its goods list asks for.
 */
public class Flagship {
    private String name;
    /**
     * sid is the id the category's goods list asks for, kept as text.
     */
    private String sid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
