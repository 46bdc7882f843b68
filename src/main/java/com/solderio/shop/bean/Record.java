/*
 * Holds one points entry as text fields with plain accessors; no field is converted or checked
 * here.
 */
package com.solderio.shop.bean;

/**
 * 积分明细的一条记录: action "1" income, "2" spending; point_num is kept as text.
 */
public class Record {

    /**
     * action is text, so test it with equals against "1" or "2"; any other value fits neither
     * case.
     */
    private String action;
    private String content;
    private String create_time;
    /**
     * Parse point_num before summing points, or the values join as text instead of adding.
     */
    private String point_num;
    private String type_name;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPoint_num() {
        return point_num;
    }

    public void setPoint_num(String point_num) {
        this.point_num = point_num;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
