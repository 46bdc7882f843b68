package com.solderio.shop.bean;

/**
 * 会员等级 in the member data (grades): the growth value (成长值) that reaches the grade.
 */
public class Grades {

    /**
     * The growth value is text; parse it before comparing it with a member's value.
     */
    private String chengzhangzhi;

    public String getChengzhangzhi() {
        return chengzhangzhi;
    }

    public void setChengzhangzhi(String chengzhangzhi) {
        this.chengzhangzhi = chengzhangzhi;
    }
}
