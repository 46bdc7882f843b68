/*
 * Holds three lists, of Data1Entity, Data2Entity and Data3Entity, kept by reference as given. Each
 * is null rather than empty until set, so readers must check before iterating.
 */
package com.solderio.shop.entity;

import java.util.List;

/**
 * 分类控件下的实体*/
public class FilterDataEntity {
    private List<Data1Entity> data1;
    private List<Data2Entity> data2;
    private List<Data3Entity> data3;

    public void setData1(List<Data1Entity> data1){
        this.data1 = data1;
    }
    public void setData2(List<Data2Entity> data2){
        this.data2 = data2;
    }
    public void setData3(List<Data3Entity> data3){
        this.data3 = data3;
    }
    public List<Data1Entity> getData1(){
        return this.data1;
    }
    public List<Data2Entity> getData2(){
        return this.data2;
    }
    public List<Data3Entity> getData3(){
        return this.data3;
    }

}
