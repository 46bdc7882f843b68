package com.solderio.shop.activity.account;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solderio.shop.App;
import com.solderio.shop.TestServer;
import com.solderio.shop.api2.ApiClient;
import com.solderio.shop.entity.User;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the account screens' tests share: a logged-in user, the server's last SMS code, waiting. */
final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /** Logs the user in at the server and makes it the app's user, with its phone and a fresh token. */
    static User login(String username, String password, String mobile) throws Exception {
        JSONObject info = JSON.parseObject(TestServer.post("http://lbsapi3a.mall.example/Wxshop/User/checkLogin",
                "username=" + username + "&password=" + password)).getJSONObject("data");
        User user = new User();
        user.setUid(info.getString("uid"));
        user.setUsername(username);
        user.setMobile(mobile);
        user.setWxToken(info.getString("wxtoken"));
        App.getInstance().setCurrentUser(user);
        token();
        return user;
    }

    /** A fresh token from the server, as the app's start fetches one. */
    static void token() throws Exception {
        App.getInstance().getUserInfo().setToken(ApiClient.getApi().getToken().execute().body().getData());
    }

    /** The last code that the server sent to the phone (what the user reads in the SMS), or null. */
    static String smsCode(String mobile) throws Exception {
        Class<?> server = Class.forName("shopserver.ShopServer", true, ClassLoader.getSystemClassLoader());
        Object sms = server.getMethod("find", String.class, String.class, String.class).invoke(null, "smscodes", "mobile", mobile);
        return sms == null ? null : sms.getClass().getMethod("get", String.class).invoke(sms, "code").toString().replace("\"", "");
    }

    /** Bob's login password back to the one the other tests know, through the find password paths. */
    static void restoreBobsPassword() throws Exception {
        TestServer.post("http://userapi.mallsite.example/user/getMessageCodeFind", "mobile=13800000002");
        TestServer.post("http://userapi.mallsite.example/user/findPwdComplete", "mobile=13800000002&password=bob123&password1=bob123");
    }

    /** The code of the server's login check of bob with the password (200: logged in). */
    static int loginCode(String password) throws Exception {
        return JSON.parseObject(TestServer.post("http://lbsapi3a.mall.example/Wxshop/User/checkLogin",
                "username=bob&password=" + password)).getIntValue("code");
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The screen that the activity opened, or null. */
    static Intent started(android.app.Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }
}
