package com.solderio.shop.bean;

/**
 * 验证码发送结果: code 1 sent, 0 sent too often; msg the server's text.
 */
public class Codes {

    /**
     * 1 means sent and 0 sent too often; msg carries the server's text for either.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
