package com.dorrobex.A6970406947389;

import android.os.Looper;

import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.App;
import com.solderio.shop.TestServer;
import com.solderio.shop.api2.ApiClient;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the older screens' tests. */
public final class OlderTests {

    private OlderTests() {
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

    /** Starts the server, takes a token from it (the URL's signed query) and logs the older screens in as the user. */
    public static void login(String uid) throws Exception {
        TestServer.start();
        App.getInstance().getUserInfo().setToken(ApiClient.getApi().getToken().execute().body().getData());
        PrefsConfig.u_id = uid;
    }

    /** The last code that the server sent to the phone (what the user reads in the message), or null. */
    public static String sentCode(String mobile) throws Exception {
        Class<?> server = Class.forName("shopserver.ShopServer", true, ClassLoader.getSystemClassLoader());
        Object sms = server.getMethod("find", String.class, String.class, String.class).invoke(null, "smscodes", "mobile", mobile);
        return sms == null ? null : sms.toString().replaceAll(".*\"code\":\"(\\d+)\".*", "$1");
    }
}
