package com.solderio.shop.bean;

/**
 * 退款原因: a reason to choose (yuanyin_id, msg), its refund type (type, type_msg) and whether it is
 * the chosen one.
 */
public class RefundReason {

    private String yuanyin_id;
    private String msg;
    /**
     * type and type_msg have setters only and can't be read back through this class.
     */
    private String type;
    private String type_msg;
    /**
     * checkStatus is false until set. Nothing here keeps a single reason checked, so a one-choice
     * list must clear the others itself.
     */
    private boolean checkStatus;

    public String getYuanyin_id() {
        return yuanyin_id;
    }

    public void setYuanyin_id(String yuanyin_id) {
        this.yuanyin_id = yuanyin_id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_msg(String type_msg) {
        this.type_msg = type_msg;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }
}
