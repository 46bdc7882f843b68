/*
 * Generic envelope for one server answer. code and msg describe the outcome and data holds the
 * payload of type T; nothing here checks code before data is read.
 */
package com.solderio.shop.model;

/**
 * 接口返回结果: code, msg and the data of type T.
 */
public class JsonResult<T> {

    private int code;
    private String msg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
