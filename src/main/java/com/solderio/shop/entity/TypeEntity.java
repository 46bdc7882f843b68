/*
 * Holds a type name with two int fields, num and type_id, through plain accessors; both ints
 * default to 0, so an unset value looks the same as a real zero.
 */
package com.solderio.shop.entity;

public class TypeEntity {
    private	int num;
    private	String type_name;
    private	int type_id;

    public void setNum(int num) {
        this.num = num;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getNum() {
        return num;
    }

    public String getType_name() {
        return type_name;
    }

    public int getType_id() {
        return type_id;
    }
}
