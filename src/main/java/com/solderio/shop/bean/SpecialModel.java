/*
 * Holds one record of ids, a floor_num and a sort value as Strings, plus a nested ModelInfo,
 * behind plain getters and setters.
 */
package com.solderio.shop.bean;

import java.io.Serializable;

public class SpecialModel implements Serializable {

    private String id;
    private String model_id;
    private String content_id;
    private String floor_num;
    /**
     * sort is a String, so ordering by it compares text unless the caller parses it first.
     */
    private String sort;
    /**
     * Because the class is Serializable, serializing an instance with info set requires ModelInfo
     * to be Serializable too. Otherwise writing fails with NotSerializableException.
     */
    private ModelInfo info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getFloor_num() {
        return floor_num;
    }

    public void setFloor_num(String floor_num) {
        this.floor_num = floor_num;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public ModelInfo getInfo() {
        return info;
    }

    public void setInfo(ModelInfo info) {
        this.info = info;
    }

}
