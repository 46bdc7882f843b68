/*
 * Builds the app's server URLs. The static useTestServer switch picks test or production bases.
 * Each page getter joins the Wxshop base with an ApiPath path and then appends the shared query
 * parameters from appendPublicParams: wxtoken, channelnum, latitude, longitude, deviceId and
 * app=true. Built URLs and parameter strings are logged with the wxtoken value masked.
 */
package com.solderio.shop.api;

import android.text.TextUtils;
import android.util.Log;

import com.solderio.shop.App;
import com.solderio.shop.utils.AppContextProvider;
import com.solderio.shop.utils.EntityCacheUtils;

public class ApiUrl {


    private static final String TAG = ApiUrl.class.getSimpleName();


    //是否使用测试服务器
    public static boolean useTestServer =  false;
    /**
     * The userapi and Wxshop bases end in a slash, so ApiPath values, which have none at the
     * start, can be appended directly; the lbs bases have no trailing slash.
     */
    private static String userApiTestUrl = "http://userapi195.mall.example/"; //userapi测试服务器
    private static String lbsTestUrl = "http://lbs5.mall.example"; //lbs测试服务器
    private static String lbsWxshopTestUrl = "http://lbs5.mall.example/Wxshop/"; //lbs测试服务器
    private static String userApiUrl = "http://userapi.mall.example/"; //userapi服务器
    private static String lbsUrl = "http://lbsapi3a.mall.example"; //lbsapi服务器
    private static String lbsWxshopUrl = "http://lbsapi3a.mall.example/Wxshop/"; //lbsapi服务器
    //用户的默认头像
    public static String defaultUserIconUrl = "http://p0.mall.example/Resource/scloud/images/userIcon/userlogo.png";
    public static String uploadImageUrl = "http://p0.mall.example/Uploads/uploadImg.php";

    public static String getUserApiBaseUrl() {
        if (useTestServer) {
            return userApiTestUrl;
        }
        return userApiUrl;
    }

    public static String getWxshopBaseUrl() {
        if(useTestServer) {
            return lbsWxshopTestUrl;
        }
        return lbsWxshopUrl;
    }

    public static String getLbsBaseUrl() {
        if (useTestServer) {
            return lbsTestUrl;
        }
        return lbsUrl;
    }


    /**
     * orderNum goes straight after the path with no separator added here, and the public
     * parameters are derived from the full string built so far.
     */
    public static String getPayResultUrl(boolean isSuccess, String orderNum) {
        StringBuilder sb = new StringBuilder();
        sb.append(getWxshopBaseUrl());
        if (isSuccess) {
            sb.append(ApiPath.paySuccessPath);
        } else {
            sb.append(ApiPath.payErrorPath);
        }
        sb.append(orderNum);
        // appendPublicParams returns only the suffix, so appending it leaves the base URL
        // unchanged in front.
        sb.append(appendPublicParams(sb.toString()));
        Log.i(TAG, "payResultUrl:" + maskToken(sb.toString()));
        return sb.toString();
    }

    /**
     * Adds the public parameters to any URL; a parameter whose name already appears in the URL is
     * left out.
     */
    public static String withPublicParams(String url) {
        return url + appendPublicParams(url);
    }

    public static String getLoginUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(getWxshopBaseUrl());
        sb.append(ApiPath.loginPath);
        sb.append(appendPublicParams(sb.toString()));
        Log.i("Config", "getLoginHost::" + maskToken(sb.toString()));
        return sb.toString();
    }

    public static String getSearchUrl(String keyword) {
        StringBuilder sb = new StringBuilder();
        sb.append(getWxshopBaseUrl());
        sb.append(ApiPath.searchPath);
        sb.append(appendPublicParams(sb.toString()));
        // The keyword parameter is added after the public ones, so a '?' already added by them
        // makes this use '&'; it is skipped if the text 'keyword' already appears anywhere in the
        // URL.
        if (!sb.toString().contains("keyword")) {
            if (!sb.toString().contains("?")) {
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append("keyword=" + keyword);
        }
        return sb.toString();
    }

    public static String getWithdrawUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(getWxshopBaseUrl());
        sb.append(ApiPath.withdrawPath);
        sb.append(appendPublicParams(sb.toString()));
        return sb.toString();
    }

    public static String getCloudLetterUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(getWxshopBaseUrl());
        sb.append(ApiPath.cloudLetterPath);
        sb.append(appendPublicParams(sb.toString()));
        return sb.toString();
    }

    public static String getWjyyRuleUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(getWxshopBaseUrl());
        sb.append(ApiPath.wjyyRulePath);
        sb.append(appendPublicParams(sb.toString()));
        return sb.toString();
    }

    /**
     * Returns only the query suffix to add, not the whole URL. Each parameter is skipped when its
     * name is already a substring of the input url, and takes '?' if the text built so far has
     * none, '&' otherwise. For example, a URL with no query and no stored token or channel gives
     * '?latitude=..&longitude=..&deviceId=..&app=true'.
     */
    private static String appendPublicParams(String url) {
        StringBuilder sb = new StringBuilder();
        sb.append(url);

        String wxToken = App.getInstance().getUserInfo().getWxToken();
        // An empty token in the user info falls back to the value cached under the key 'wxtoken'.
        if(TextUtils.isEmpty(wxToken)) {
            //暂存的wxToken
            wxToken = EntityCacheUtils.getString(AppContextProvider.getContext(), "wxtoken", "");
        }

        if(!TextUtils.isEmpty(wxToken) && !url.contains("wxtoken")) {
            if (!sb.toString().contains("?")) {
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append("wxtoken=" + wxToken);
        }
        String channelNum = EntityCacheUtils.getString(AppContextProvider.getContext(), "channelnum", "");
        if(!TextUtils.isEmpty(channelNum) && !url.contains("channelnum")) {
            if (!sb.toString().contains("?")) {
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append("channelnum=" + channelNum);
        }

        // Unlike wxtoken and channelnum, these last four are added whenever their names are absent
        // from the url, with no check on their values.
        if (!url.contains("latitude")) {
            if (!sb.toString().contains("?")) {
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append("latitude=" + App.getInstance().getUserInfo().getLocation().getLatitude());
        }
        if (!url.contains("longitude")) {
            if (!sb.toString().contains("?")) {
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append("longitude=" + App.getInstance().getUserInfo().getLocation().getLongitude());
        }
        if (!url.contains("deviceId")) {
            if (!sb.toString().contains("?")) {
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append("deviceId=" + AppContextProvider.getDeviceId(AppContextProvider.getContext()));
        }
        if (!url.contains("app=true")) {
            if (!sb.toString().contains("?")) {
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append("app=true");
        }
        // sb starts with url and is only appended to, so cutting off url's length leaves just the
        // added parameters.
        String params = sb.toString().substring(url.length(), sb.toString().length());
        Log.i(TAG, "public params:" + maskToken(params));
        return params;
    }

    // 日志中隐藏wxtoken的值
    private static String maskToken(String url) {
        // The regex stops at the next '&', so 'a?wxtoken=abc&app=true' becomes
        // 'a?wxtoken=***&app=true'.
        return url.replaceAll("wxtoken=[^&]*", "wxtoken=***");
    }


    /**
     * Relative paths, with no leading slash, that the getters above append to the Wxshop base URL.
     */
    public static class ApiPath {

        public static String mainPagePath = "Index/mainpage";

        public static String searchPath = "search/searchProducts";

        public static String loginPath = "User/appLogin";

        public static String paySuccessPath = "ShoppingCart/paySuccess";

        public static String payErrorPath = "ShoppingCart/payError";

        public static String withdrawPath = "userCenter/withdraw";

        public static String cloudLetterPath = "Question/cloudLetter";

        public static String wjyyRulePath = "Question/wjyyRule";
    }
}
