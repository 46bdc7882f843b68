package com.solderio.shop.model;

/**
 * 账户安全信息: "1" when the user has bound Alipay (is_ali) and set a pay password (is_pass).
 */
public class Initoper extends BaseModel {

    /**
     * "1" means yes, and the value should be compared as a string.
     */
    private String is_ali;
    private String is_pass;

    public String getIs_ali() {
        return is_ali;
    }

    public String getIs_pass() {
        return is_pass;
    }
}
