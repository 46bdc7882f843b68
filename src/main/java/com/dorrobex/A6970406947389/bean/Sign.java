package com.dorrobex.A6970406947389.bean;

/**
 * 报名签名: one tag (id, name) of a buyer's recommended activity (买手推荐).
 */
public class Sign {

    private String id;
    /**
     * The text a tag shows on a buyer's recommendation.
     */
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
