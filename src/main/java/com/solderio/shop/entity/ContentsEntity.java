/*
 * Holds three numbered text slots, contents1 to contents3, each null until its setter runs. The
 * accessors are declared out of numeric order but only assign and return. DetailDataEntity embeds
 * one instance through its contents field.
 */
package com.solderio.shop.entity;

public class ContentsEntity {

    private String contents1;
    private String contents2;
    private String contents3;

    public void setContents2(String contents2){
        this.contents2 = contents2;
    }
    public void setContents3(String contents3){
        this.contents3 = contents3;
    }
    public void setContents1(String contents1){
        this.contents1 = contents1;
    }
    public String getContents2(){
        return this.contents2;
    }
    public String getContents3(){
        return this.contents3;
    }
    public String getContents1(){
        return this.contents1;
    }

}
