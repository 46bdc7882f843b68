/*
 * Holds four String identifiers, id, pid, target and typeid, each null until set; the accessors
 * store and return them unchanged. FilterDataEntity keeps a list of these in its data2 field.
 */
package com.solderio.shop.entity;

public class Data2Entity {

    private String id;
    private String pid;
    private String target;
    private String typeid;

    public void setId(String id){
        this.id = id;
    }
    public void setTarget(String target){
        this.target = target;
    }
    public void setTypeid(String typeid){
        this.typeid = typeid;
    }
    public void setPid(String pid){
        this.pid = pid;
    }
    public String getId(){
        return this.id;
    }
    public String getTarget(){
        return this.target;
    }
    public String getTypeid(){
        return this.typeid;
    }
    public String getPid(){
        return this.pid;
    }

}
