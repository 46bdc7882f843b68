/*
 * Carries the shake count as the string times; callers must parse it.
 */
package com.solderio.shop.model;

/**
 * 摇一摇次数
 */
public class ShakeTimes extends BaseModel {

    private String times;

    public String getTimes() {
        return times;
    }
}
