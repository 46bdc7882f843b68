package com.solderio.shop.bean;

/**
 * 启动图/活动图: its picture (img) and what a tap on it opens, as ActivityDistributor.sign takes it (sign; type1, type2:
 * whether a service "Y"/"N" and overseas; id); go 2 routes it, another value goes to the main screen.
 */
public class NetoImg {
    /**
     * go 2 sends the tap through ActivityDistributor.sign; any other value, the default 0
     * included, opens the main screen.
     */
    private int go;
    private String img;
    private String sign;
    private String type1;
    private String type2;
    /**
     * id is text, like the routing fields, and is handed on with them.
     */
    private String id;

    public String getImg() {
        return img;
    }

    public int getGo() {
        return go;
    }

    public void setGo(int go) {
        this.go = go;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getType1() {
        return type1;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
