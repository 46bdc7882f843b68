package com.solderio.shop.bean;

import com.solderio.shop.entity.LoginEntity;

/**
 * 登录结果: code 200 logged in, msg the server's text, data the login (user info).
 */
public class LoginResult {

    /**
     * data holds the user only when code is 200; msg gives the server's text either way.
     */
    private int code;
    private String msg;
    private LoginEntity data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public LoginEntity getData() {
        return data;
    }
}
