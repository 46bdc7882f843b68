/*
 * Holds three Integer values named grade, less and total_points; each is null until set and is
 * returned exactly as stored.
 */
package com.solderio.shop.model;

public class Grade {
    /**
     * Unboxing any of these into an int while it is still null throws a NullPointerException.
     */
    private Integer grade;
    private Integer less;
    private Integer total_points;

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public Integer getLess() {
        return less;
    }

    public void setLess(Integer less) {
        this.less = less;
    }

    public Integer getTotal_points() {
        return total_points;
    }

    public void setTotal_points(Integer total_points) {
        this.total_points = total_points;
    }
}
