package com.solderio.shop.bean;

/**
 * 开售提醒's answer: status 200 when the reminder was added or cancelled.
 */
public class Remind {

    /**
     * status defaults to 0, not 200, so an answer without it reads as not done.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
