package com.solderio.shop.bean;

/**
 * 签到记录 of a month: year, month, dang (the day shown after them), daynum, and the answer's code
 * and msg.
 */
public class QianDaoBean {

    /**
     * Every field has a setter and none a getter, so values are only written here. code and daynum
     * read 0 until set.
     */
    private int year;
    private int month;
    private String dang;
    private String msg;
    private int code;
    private int daynum;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDang(String dang) {
        this.dang = dang;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDaynum(int daynum) {
        this.daynum = daynum;
    }
}
