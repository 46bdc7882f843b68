package com.solderio.shop.activity;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.TestServer;
import com.solderio.shop.api2.ApiClient;
import com.solderio.shop.entity.User;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the wallet screens' tests share: bob logged in (balance, Alipay and pay password set), waiting. */
final class WalletTestSupport {

    static final String SERVER = "http://userapi.mallsite.example/";

    private WalletTestSupport() {
    }

    static void loginBob() throws Exception {
        TestServer.start();
        String reply = TestServer.post("http://lbsapi3a.mall.example/Wxshop/User/checkLogin", "username=bob&password=bob123");
        User user = new User();
        user.setUid(JSON.parseObject(reply).getJSONObject("data").getString("uid"));
        user.setMobile("13800000002");
        App.getInstance().setCurrentUser(user);
        App.getInstance().getUserInfo().setToken(ApiClient.getApi().getToken().execute().body().getData());
    }

    /** The last code that the server sent to the phone (what the user reads in the SMS). */
    static String smsCode(String mobile) throws Exception {
        Class<?> server = Class.forName("shopserver.ShopServer", true, ClassLoader.getSystemClassLoader());
        Object sms = server.getMethod("find", String.class, String.class, String.class).invoke(null, "smscodes", "mobile", mobile);
        return sms.getClass().getMethod("get", String.class).invoke(sms, "code").toString().replace("\"", "");
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
