/*
 * Keeps a checked-in day as three strings; matching it against a calendar date needs parsing,
 * since the text "3" and "03" are not equal.
 */
package com.solderio.shop.bean;

/**
 * 签到日历: a day the user checked in (year, month, day).
 */
public class QianDaoJiLuItemBean {

    private String year;
    private String month;
    private String day;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
