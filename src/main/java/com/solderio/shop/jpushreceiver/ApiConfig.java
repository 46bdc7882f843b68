/*
 * Holds the relative path used for push device registration requests.
 */
package com.solderio.shop.jpushreceiver;

public class ApiConfig {
    /**注册极光推送**/
    public static final String Jpush_Reg_Url = "p/device/register";
}
