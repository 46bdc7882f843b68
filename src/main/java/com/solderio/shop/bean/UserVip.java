/*
 * Holds three String values, grade, less and free, behind plain getters and setters; each reads
 * null until set and is stored without any check.
 */
package com.solderio.shop.bean;

public class UserVip {

    private String grade;
    private String less;
    private String free;

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getLess() {
        return less;
    }

    public void setLess(String less) {
        this.less = less;
    }
}
