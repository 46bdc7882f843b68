/*
 * Holds app-wide constants and builds the two server addresses. getBaseHost picks the test HOST
 * while the mutable debug flag is true and baseHost otherwise. getLbsHost turns a relative or
 * absolute action into a full page URL and appends wxtoken and app query parameters read from the
 * current user info.
 */
package com.solderio.shop.config;

import com.solderio.shop.App;

/**
 * Config
 */
public class Config {
    /**
     * Read at call time by getBaseHost, so changing it only affects calls made afterwards.
     */
    public static boolean debug = false;

    public static final String LOGO_URL = "http://p0.mallsite.example/Resource/scloud/images/logo.jpg";

    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    public static final int MESSAGE_OPEN_SUB_PAGE = 7;
    public static final int MESSAGE_TRIGGER_BACK = 11;
    public static final int MESSAGE_TRIGGER_CLOSE = 15;
    public static final int MESSAGE_PAY_ACTIION = 8;
    public static final int PLATFORM_RESULT = 6;


    public static final String DIALOG = "dialog";
    public static final String TIME_CHANGED_ACTION = "time_changed_action";
    public static final String EVALUATION = "EVALUATION";

    public static String HOST = "http://userapi.testmall.example/";
    public static String lbs_host = "http://lbsapi3a.mallsite.example/Wxshop/";
    public static String baseHost = "http://userapi.mallsite.example/";

    public static String getBaseHost() {
        if (Config.debug) {
            return HOST;
        }
        return baseHost;
    }


    /**
     * Example: "Index/mainpage" becomes lbs_host + "Index/mainpage?wxtoken=<token>&app=true"; the
     * wxtoken and app tests are substring matches on the action alone.
     */
    public static String getLbsHost(String action) {
        StringBuilder stringBuilder = new StringBuilder();
        //如果加入的地址不带http:// https:// 就默认加入该前缀
        if (!action.startsWith("http://") && !action.startsWith("https://")) {
            stringBuilder.append(lbs_host);
        }
        stringBuilder.append(action);

        //如果没有wxtoken,自动挂在wxtoken
        if (!action.contains("wxtoken")) {
            // The action is checked for "?" because lbs_host adds none.
            stringBuilder.append(action.contains("?") ? "&" : "?");
            stringBuilder.append("wxtoken=" + App.getInstance().getUserInfo().getWxToken());
        }

        //如果没有app,自动挂在app进行标识
        if (!action.contains("app")) {
            // The built string is checked here because the wxtoken step may already have added
            // "?".
            stringBuilder.append(stringBuilder.toString().contains("?") ? "&" : "?");
            stringBuilder.append("app=true");
        }
        return stringBuilder.toString();
    }

    public static class LbsAction {

        public static String WX_HOST_MAINPAGE = "Index/mainpage";

        public static String RECHARGE_CORE = "UserCenter/recharge";

        /**
         * Ends with "/" so the product ID can be appended directly.
         */
        public static String PRODUCT_DETAILS = "product/index/productID/";
    }
}
