/*
 * Carries seven String profile fields through plain getters and setters that store and return
 * values as given, with no validation or type conversion.
 */
package com.solderio.shop.entity;

public class BabyEntity {
    private String nicename;
    /**
     * birthday is plain text; no date parsing or format check happens here, so callers that need a
     * date must convert it themselves.
     */
    private String birthday;
    /**
     * is_mama, sex and babysex are Strings rather than booleans or enums, so any value, including
     * null, is accepted.
     */
    private String is_mama;
    private String sex;
    private String district;
    private String babysex;
    private String avatar1;

    public String getNicename() {
        return nicename;
    }

    public void setNicename(String nicename) {
        this.nicename = nicename;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIs_mama() {
        return is_mama;
    }

    public void setIs_mama(String is_mama) {
        this.is_mama = is_mama;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getBabysex() {
        return babysex;
    }

    public void setBabysex(String babysex) {
        this.babysex = babysex;
    }

    public String getAvatar1() {
        return avatar1;
    }

    public void setAvatar1(String avatar1) {
        this.avatar1 = avatar1;
    }
}
