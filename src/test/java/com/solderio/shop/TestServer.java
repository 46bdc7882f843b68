package com.solderio.shop;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solderio.shop.api2.ApiClient;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.entity.User;
import com.solderio.shop.activity.ThirdPartyLoginActivity;
import com.solderio.shop.activity.account.LoginActivity;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the shop server stand-in (stubs/shopserver) for a test and points the app's host names at
 * it through the JVM's proxy settings. Call TestServer.start() before the code under test talks to
 * the server (e.g. in a @Before). Robolectric loads classes again in each sandbox, so the server is
 * loaded by the system class loader: one server, with one store, for the whole test JVM.
 */
public final class TestServer {

    private TestServer() {
    }

    /** Starts the server if it is not running yet, sets http.proxyHost/http.proxyPort and returns the port. */
    public static int start() {
        try {
            Class<?> server = Class.forName("shopserver.ShopServer", true, ClassLoader.getSystemClassLoader());
            int port = (Integer) server.getMethod("start").invoke(null);
            System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
            System.setProperty("http.proxyPort", String.valueOf(port));
            System.setProperty("http.nonProxyHosts", "");
            return port;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("shop server did not start", e);
        }
    }

    /**
     * Points requests at a closed port, as with the network gone, and drops the connections that the
     * two Retrofit clients keep open to the server, which would still answer; start() brings it back.
     */
    public static void offline() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        for (Object api : new Object[] {ApiClient.getApi(), ApiService.getInstance()}) {
            Object handler = Proxy.getInvocationHandler(api);
            Field retrofit = handler.getClass().getDeclaredField("this$0");
            retrofit.setAccessible(true);
            ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).connectionPool().evictAll();
        }
    }

    /**
     * Posts a form (e.g. "username=alice&password=alice123") to a URL of the app's hosts through
     * the server and returns the reply's text: what a web page of the server would send, for
     * tests of screens whose WebView can't run the page's script (e.g. the login page's check).
     */
    public static String post(String url, String form) throws IOException {
        start();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, read);
            }
        }
        return reply.toString("UTF-8");
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 10000);
    }

    /** The same for up to 30 s while the main looper's clock runs, 20 ms a turn, as on a device (for a picture's delayed delivery). */
    public static void waitForAsTimeGoesOn(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        }, 30000);
    }

    /** The same for up to the given time (a picture loads through its own queue, which earlier screens' pictures may hold up). */
    public static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException notYet) { // a view or an answer not there yet
                if (System.currentTimeMillis() >= end) {
                    throw notYet;
                }
            }
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A fresh token from the server for the app's user, as the app's start fetches one. */
    public static void token() throws Exception {
        start();
        App.getInstance().getUserInfo().setToken(ApiClient.getApi().getToken().execute().body().getData());
    }

    /** The server's login check of the user: its "data" (uid, wxtoken). */
    public static JSONObject checkLogin(String username, String password) throws Exception {
        return JSON.parseObject(post("http://lbsapi3a.mall.example/Wxshop/User/checkLogin",
                "username=" + username + "&password=" + password)).getJSONObject("data");
    }

    /**
     * Logs the server's user in with phone and password, as the program's account login does (the
     * third-party login's account page, AccountFragment): a token, then the program keeps the user that
     * the server answers (uid, phone, wxtoken, user_status "2", for which App.isLogined() holds).
     * The login's toast is cleared.
     */
    public static User loginWithPhone(String mobile, String password) throws Exception {
        token();
        ThirdPartyLoginActivity login = Robolectric.buildActivity(ThirdPartyLoginActivity.class, new Intent().putExtra("flag", "3")).setup().get();
        ((LinearLayout) login.findViewById(R.id.linearLayout1)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = (View) login.findViewById(R.id.edt_third_login_acct).getParent();
        ((EditText) page.findViewById(R.id.edt_third_login_acct)).setText(mobile);
        ((EditText) page.findViewById(R.id.edt_third_login_pwd)).setText(password);
        page.findViewById(R.id.btn_regist_and_bind).performClick();
        waitFor(login::isFinishing);
        ShadowToast.reset();
        return App.getInstance().getUserInfo();
    }

    /**
     * Logs the server's user in as the program does: a token, then the login screen, whose page checks
     * the password at the server and hands the result to the screen's bridge (logininterface), which
     * keeps the user of the result (user_status "2", for which App.isLogined() holds). Returns what the login screen then starts (the main screen).
     */
    public static Intent loginAtPage(String username, String password) throws Exception {
        token();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        loginAt(login, username, password);
        shadowOf(login).getNextStartedActivityForResult(); // Robolectric keeps started screens in two lists
        return shadowOf(login).getNextStartedActivity();
    }

    /** Hands the server's login result (username, password) to the bridge of this login page, which then closes. */
    public static void loginAt(LoginActivity login, String username, String password) throws Exception {
        Object bridge = shadowOf((WebView) login.findViewById(R.id.login_webview)).getJavascriptInterface("logininterface");
        Method getLoginInfo = bridge.getClass().getMethod("getLoginInfo", String.class);
        getLoginInfo.setAccessible(true);
        getLoginInfo.invoke(bridge, checkLogin(username, password).toJSONString());
        waitFor(login::isFinishing);
    }

    /** A new user registered with mobile and password through the code the server sends to the phone. */
    public static void register(String mobile, String password) throws Exception {
        post("http://userapi.mallsite.example/user/getVerifyCode", "mobile=" + mobile + "&type=1");
        post("http://userapi.mallsite.example/User/register", "username=" + mobile + "&password=" + password + "&verifiy_code=" + smsCode(mobile));
    }

    /** The last code that the server sent to the phone (what the user reads in the SMS), or null. */
    public static String smsCode(String mobile) throws Exception {
        Class<?> server = Class.forName("shopserver.ShopServer", true, ClassLoader.getSystemClassLoader());
        Object sms = server.getMethod("find", String.class, String.class, String.class).invoke(null, "smscodes", "mobile", mobile);
        return sms == null ? null : sms.getClass().getMethod("get", String.class).invoke(sms, "code").toString().replace("\"", "");
    }
}
