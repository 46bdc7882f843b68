package com.solderio.shop;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solderio.shop.api2.ApiClient;
import com.solderio.shop.utils.EntityCacheUtils;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The promotions' tests: alice logged in as the login page does it, and waiting for the server's answers. */
public final class PromotionLogin {

    private PromotionLogin() {
    }

    public static void loginAlice() throws Exception {
        login("alice", "alice123");
    }

    public static void login(String username, String password) throws Exception {
        TestServer.start();
        App app = App.getInstance();
        app.getUserInfo().setToken(ApiClient.getApi().getToken().execute().body().getData());
        JSONObject login = JSON.parseObject(TestServer.post("http://lbsapi3a.mall.example/Wxshop/User/checkLogin",
                "username=" + username + "&password=" + password)).getJSONObject("data");
        app.getUserInfo().setUid(login.getString("uid"));
        app.getUserInfo().setWxToken(login.getString("wxtoken"));
        EntityCacheUtils.save(app, "wxtoken", login.getString("wxtoken"));
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
