package com.solderio.shop.bean;

/**
 * 摇一摇 reply: status 0-4 the outcome, msg the server's text.
 */
public class Shake {

    /**
     * status defaults to 0, which is also one of the outcomes 0-4. A reply without status can't be
     * told from outcome 0.
     */
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
