/*
 * Holds a brand id, a brand name and a count. The two int fields read 0 and the name reads null
 * until their setters run, and no accessor adds checks.
 */
package com.solderio.shop.entity;

public class BrandEntity {
    private int brands_id;
    private String brands_name;
    private int num;

    public void setNum(int num){
        this.num = num;
    }
    public void setBrands_name(String brands_name){
        this.brands_name = brands_name;
    }
    public void setBrands_id(int brands_id){
        this.brands_id = brands_id;
    }
    public int getNum(){
        return this.num;
    }
    public String getBrands_name(){
        return this.brands_name;
    }
    public int getBrands_id(){
        return this.brands_id;
    }

}
