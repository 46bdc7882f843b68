/*
 * Holds parameter-name constants for registration id, device type, alias and tag, plus the
 * "android" value.
 */
package com.solderio.shop.jpushreceiver;

/**
 * 重要的参数在这里配置
 */
public class ParamsKey {
    public final static String RegistrationId="registrationId";
    public final static String DeviceType="deviceType";
    public final static String Android="android";
    public final static String Alias="alias";
    public final static String Tag="tag";
}
