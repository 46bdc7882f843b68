/*
 * Pairs one attribute name with its value as two String fields; both are null until set, and the
 * accessors assign or return them unchanged.
 */
package com.solderio.shop.entity;

/**
 * 商品属性实体*/
public class AttributeEntity {

    private String attr_value;
    private String attr_name;

    public void setAttr_value(String attr_value){
        this.attr_value = attr_value;
    }
    public String getAttr_value(){
        return this.attr_value;
    }
    public void setAttr_name(String attr_name){
        this.attr_name = attr_name;
    }
    public String getAttr_name(){
        return this.attr_name;
    }

}
