package com.solderio.shop.model;

/**
 * 红包记录: a red packet sent (its type, total and count) or a share of one taken (who took how much).
 */
public class UserRedPacket extends BaseModel {

    /**
     * All fields are text with getters only; parse red_money and red_count before any sum or
     * comparison.
     */
    private String red_id;
    private String red_type;
    private String red_money;
    private String red_count;
    private String nickname;
    private String add_time;

    public String getRed_id() {
        return red_id;
    }

    public String getRed_type() {
        return red_type;
    }

    public String getRed_money() {
        return red_money;
    }

    public String getRed_count() {
        return red_count;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAdd_time() {
        return add_time;
    }
}
