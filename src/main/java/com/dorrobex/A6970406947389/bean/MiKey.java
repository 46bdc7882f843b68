package com.dorrobex.A6970406947389.bean;

/** 签名密钥: the key and interface id that the server gives a token (api/getkey). */
public class MiKey {
    /**
     * The key and interface id belong to the token they were fetched for; a new token needs a new
     * pair.
     */
    private String key;
    private String interfaceid;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getInterfaceid() {
        return interfaceid;
    }

    public void setInterfaceid(String interfaceid) {
        this.interfaceid = interfaceid;
    }
}
