/*
 * Pairs a red_id string with a raw Gson JsonObject; it does not extend BaseModel, so it is not
 * Serializable.
 */
package com.solderio.shop.model;

import com.google.gson.JsonObject;

public class RedPacketPay {

    private String red_id;
    private JsonObject ch;

    public JsonObject getCh() {
        return ch;
    }

    public void setCh(JsonObject ch) {
        this.ch = ch;
    }

    public String getRed_id() {
        return red_id;
    }

    public void setRed_id(String red_id) {
        this.red_id = red_id;
    }
}
