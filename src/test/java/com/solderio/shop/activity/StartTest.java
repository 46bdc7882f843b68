/*
 * Covers the program's start path under Robolectric against a test server started before each
 * test. This includes the start screen's first-launch and token branches, the login page's web
 * bridge and QR scan, how long a saved login lasts, logout, and the main screen's bottom bar and
 * web links. Most tests build one screen, act on it, and read the screen it opened through
 * startedClass, which skips intents that have no component. Saved flags in EntityCacheUtils,
 * PrefsConfig and PrefsUtils are set to steer each branch or read to check it. Web links are
 * handed straight to the WebView client's shouldOverrideUrlLoading, and the main looper is then
 * idled so the screen's reaction runs before its intent is read.
 */
package com.solderio.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;

import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.dorrobex.A6970406947389.utils.PrefsUtils;
import com.solderio.shop.App;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.api2.ApiClient;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.EntityCacheUtils;
import com.solderio.shop.view.CommWebView;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start: first launch, token, login page's bridge and scan, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void startServer() {
        TestServer.start();
    }

    /** The screen that the activity opened (other intents, e.g. permission requests, are skipped). */
    static String startedClass(android.app.Activity activity) {
        // peek looks without consuming. An intent with no component is consumed and the loop goes
        // on, while a screen's intent is left queued, so a later getNextStartedActivity still
        // returns it.
        for (Intent next; (next = shadowOf(activity).peekNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                return next.getComponent().getClassName();
            }
            shadowOf(activity).getNextStartedActivity();
        }
        // An empty queue means no screen was opened.
        return null;
    }

    @Test
    public void firstLaunchOpensFristActivity() {
        // finish() in onCreate ends the activity there: Android calls no onStart.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).create().get();

        // With FIRST_START unset, its default of true takes the first-launch branch: FristActivity
        // opens and the flag is saved as false.
        assertEquals(FristActivity.class.getName(), startedClass(start));
        assertTrue(start.isFinishing());
        assertFalse(EntityCacheUtils.getBoolean(start, EntityCacheUtils.FIRST_START, true));
    }

    @Test
    public void laterLaunchFetchesTokenAndOpensLogin() throws Exception {
        // Marking the first start as done sends StartActivity down the token branch instead.
        EntityCacheUtils.save(App.getInstance(), EntityCacheUtils.FIRST_START, false);
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        // The token arrives asynchronously, so the test waits until any screen has been started.
        waitFor(() -> startedClass(start) != null);
        assertEquals(LoginActivity.class.getName(), startedClass(start));
        assertFalse(App.getInstance().getUserInfo().getToken().getToken().isEmpty());
        assertTrue(start.isFinishing());
    }

    @Test
    public void withoutServerTokenStartShowsNetworkMessageAndCloses() throws Exception {
        // With the server offline the token request fails, so the screen shows the network toast
        // and closes without opening another.
        TestServer.offline();
        EntityCacheUtils.save(App.getInstance(), EntityCacheUtils.FIRST_START, false);
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        waitFor(() -> "请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(start.isFinishing());
        assertEquals(null, startedClass(start));
    }

    @Test
    public void homesSignedRequestCarriesNoSigningKey() throws Exception {
        TestServer.token();
        // The test listens on a free port, sets http.proxyPort to it, and reads the request lines
        // that arrive there.
        try (ServerSocket proxy = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
            // ApiClient.getApi() is a dynamic proxy; the Retrofit behind its handler is reached
            // through the this$0 field so that OkHttp's pool can be emptied and no pooled
            // connection is reused.
            Object handler = Proxy.getInvocationHandler(ApiClient.getApi());
            Field retrofit = handler.getClass().getDeclaredField("this$0");
            retrofit.setAccessible(true);
            ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).connectionPool().evictAll();
            // accept waits at most ten seconds, so a request that never comes fails the test
            // instead of hanging it.
            proxy.setSoTimeout(10000);
            Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("HOME_TYPE", 0)).setup();

            String line; // the request line of the main screen's bottom bar request, as a proxy reads it
            // Connections are accepted one by one, each closed after its first line is read, until
            // the sendindex request line appears.
            do {
                try (Socket request = proxy.accept()) {
                    line = new java.util.Scanner(request.getInputStream(), "UTF-8").nextLine();
                }
            } while (!line.contains("sendindex"));
            // The request line must carry a sign parameter and no key parameter.
            assertTrue(line, line.contains("&sign="));
            assertFalse(line, line.contains("&key="));
        }
    }

    @Test
    public void loginBridgeWithServerUserLeadsHome() throws Exception {
        Intent home = TestServer.loginAtPage("alice", "alice123");

        // loginAtPage returns the intent that the login led to, which must be the home screen with
        // HOME_TYPE 0.
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("HOME_TYPE", -1));
        // After login the channel c1, the current account and uid 1001 are saved in App's user
        // info and in PrefsConfig alike.
        assertEquals("c1", EntityCacheUtils.getString(App.getInstance(), "channelnum", ""));
        assertEquals("alice", com.solderio.shop.AccountManager.getInstance().getCurrentUser());
        // the program's user and the older screens' login (PrefsConfig) hold the server's user
        assertEquals("1001", App.getInstance().getUserInfo().getUid());
        assertTrue(PrefsConfig.login_status);
        assertEquals("1001", PrefsConfig.u_id);
        assertEquals("13800000001", PrefsConfig.u_mobile);
        // and a member link (签到) opens its screen instead of asking to log in
        HomeActivity main = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Because PrefsConfig shows a login, the sign link opens CheckInActivity.
        assertEquals(CheckInActivity.class.getName(), checkIn(main).getComponent().getClassName());
    }

    @Test
    public void loginKeepsNoPasswordInThePreferences() throws Exception {
        TestServer.loginAtPage("alice", "alice123");

        // No u_passwd preference is left, so loadPrefString returns null for it.
        assertEquals(null, PrefsUtils.loadPrefString(App.getInstance(), "u_passwd"));
    }

    /** A link's 签到 on the screen (ActivityDistributor's tag "sign"): the screen that it opens, or null. */
    private static Intent checkIn(Activity screen) {
        // Calls ActivityDistributor.sign with tag "sign" and id "0" on the given screen, then
        // returns its next started intent, or null when it started none.
        ActivityDistributor.sign("sign", "", "", "0", screen);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The login page's 扫码登录: the scanner screen opens, and its code comes back to the login screen. */
    private static LoginActivity scan(String code) throws Exception {
        TestServer.token();
        // Camera permission is granted first so that the bridge's scan reaches the scanner screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login WebView's "scanCode" JavaScript interface is taken from the shadow, and
        // scanQRCode is invoked by reflection as the page's script would call it.
        Object bridge = shadowOf((WebView) login.findViewById(com.solderio.shop.R.id.login_webview)).getJavascriptInterface("scanCode");
        Method scanQRCode = bridge.getClass().getMethod("scanQRCode");
        scanQRCode.setAccessible(true);
        scanQRCode.invoke(bridge);
        // The scanner was started for a result; the test answers it with the code under
        // SCAN_RESULT, as the capture screen would.
        Intent scanner = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(ToolbarCaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(login).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        return login;
    }

    @Test
    public void aChannelsCodeRegistersTheDeviceAndLeadsHome() throws Exception {
        // A code whose path holds channelnum/c1 registers a device account named with the "scan"
        // prefix, saves c1 and opens home.
        LoginActivity login = scan("http://lbsapi3a.mall.example/Wxshop/User/invite/channelnum/c1");

        waitFor(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), startedClass(login));
        assertEquals("c1", EntityCacheUtils.getString(App.getInstance(), "channelnum", ""));
        String user = com.solderio.shop.AccountManager.getInstance().getCurrentUser();
        assertTrue(user, user.startsWith("scan"));
    }

    @Test
    public void aCodeOfNoChannelIsRefused() throws Exception {
        // A URL without a channel gets the 无效的二维码 toast, and the login screen stays open.
        LoginActivity login = scan("http://example.org/some/page");

        waitFor(() -> "无效的二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void logoutEndsTheOlderScreensLoginToo() throws Exception {
        Intent home = TestServer.loginAtPage("alice", "alice123");

        // logout clears PrefsConfig's status and u_id and the saved u_id preference, so the sign
        // link then starts nothing and toasts 请登陆.
        App.getInstance().logout();

        assertFalse(PrefsConfig.login_status);
        assertEquals("", PrefsConfig.u_id);
        assertEquals("", PrefsUtils.loadPrefString(App.getInstance(), "u_id"));
        assertEquals(null, checkIn(Robolectric.buildActivity(HomeActivity.class, home).setup().get()));
        assertEquals("请登陆", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeShowsBottomBarAndLoadsMainPage() throws Exception {
        TestServer.token();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("HOME_TYPE", 0)).setup().get();
        final GridView bottomBar = home.findViewById(com.solderio.shop.R.id.bottom_gridview);
        CommWebView webView = home.findViewById(com.solderio.shop.R.id.home_view);

        waitFor(() -> bottomBar.getAdapter() != null);
        // The bottom bar has five items starting with 首页, and the web view has loaded the mainpage
        // URL with a query.
        assertEquals(5, bottomBar.getAdapter().getCount());
        assertEquals("首页", bottomBar.getAdapter().getItem(0));
        assertTrue(shadowOf(webView).getLastLoadedUrl(),
                shadowOf(webView).getLastLoadedUrl().startsWith("http://lbsapi3a.mall.example/Wxshop/Index/mainpage?"));
    }

    @Test
    public void bottomBarItemsShowTheirPages() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestServer.loginAtPage("alice", "alice123")).setup().get();
        GridView bottomBar = home.findViewById(com.solderio.shop.R.id.bottom_gridview);
        CommWebView webView = home.findViewById(com.solderio.shop.R.id.home_view);
        waitFor(() -> bottomBar.getAdapter() != null);

        // Items 1 to 4 pair with shown[item - 1]: each page fetched from the URL just loaded must
        // carry the item's label as its title and contain the expected text.
        String[] shown = {"Tools", "正品保证", "合计", "Alice"}; // 分类, 保障, 购物车, 我的
        for (int item = 1; item <= 4; item++) {
            bottomBar.performItemClick(null, item, item);
            String url = shadowOf(webView).getLastLoadedUrl();
            // The page is fetched straight from the test server; the \A delimiter makes Scanner
            // return the whole stream as one token.
            String page = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
            assertTrue(url + ": " + page, page.contains("<title>" + bottomBar.getAdapter().getItem(item) + "</title>") && page.contains(shown[item - 1]));
        }
    }

    @Test
    public void homePagesLinksOpenTheShakeLiveAndPayScreens() throws Exception {
        TestServer.token();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("HOME_TYPE", 0)).setup().get();
        CommWebView webView = home.findViewById(com.solderio.shop.R.id.home_view);

        // mainpage links with go=shake and go=live open the shake and live screens.
        assertEquals(com.solderio.shop.activity.shake.ShakeActivitys.class.getName(), follow(home, webView, "?go=shake"));
        assertEquals(StarLiveActivity.class.getName(), follow(home, webView, "?go=live"));
        // the cart page's pay
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "eycs://send_pay_action?tradeNo=T20261213&amount=12.5&cb=paid");
        // Idling the main looper runs the work posted by the URL handler, so the pay screen has
        // been started before the intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertEquals(com.solderio.shop.activity.pay.PayOrderOptionActivity.class.getName(), pay.getComponent().getClassName());
        // tradeNo and amount from the eycs URL arrive as trade_no and pay_amount, with 12.5 read
        // back as a double.
        assertEquals("T20261213", pay.getStringExtra("trade_no"));
        assertEquals(12.5, pay.getDoubleExtra("pay_amount", 0), 0);
    }

    @Test
    public void homePagesSearchBarSearches() throws Exception {
        TestServer.token();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("HOME_TYPE", 0)).setup().get();
        CommWebView webView = home.findViewById(com.solderio.shop.R.id.home_view);
        // set_search_bar with show=1 shows the search field; the search action then loads
        // searchProducts ending in keyword=wire.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "eycs://set_search_bar?show=1");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.EditText search = home.findViewById(com.solderio.shop.R.id.search_edittext);
        search.setText("wire");

        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);

        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl()
                .matches("http://lbsapi3a.mall.example/Wxshop/search/searchProducts\\?.*keyword=wire"));
    }

    /** The main page's link to the main page with this query: the screen that it opens. */
    private static String follow(HomeActivity home, CommWebView webView, String query) {
        // Hands a mainpage URL with the given query to the web client, idles the main looper, and
        // returns the class of the screen that was started.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://lbsapi3a.mall.example/Wxshop/Index/mainpage" + query);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loginOfLessThanADayGoesStraightHome() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // A login saved just now makes LoginActivity go straight home without loading its page.
        assertEquals(HomeActivity.class.getName(), startedClass(login));
        assertEquals(null, shadowOf((CommWebView) login.findViewById(com.solderio.shop.R.id.login_webview)).getLastLoadedUrl());
    }

    @Test
    public void loginOfADayAgoShowsTheLoginPageAgain() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // a day passes
        EntityCacheUtils.save(App.getInstance(), "login_time", System.currentTimeMillis() - 86400000L);
        // login_time is set 86,400,000 ms (24 hours) back, which is too old: the page loads
        // appLogin again and the account counts as logged out.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(null, startedClass(login));
        assertTrue(shadowOf((CommWebView) login.findViewById(com.solderio.shop.R.id.login_webview)).getLastLoadedUrl()
                .startsWith("http://lbsapi3a.mall.example/Wxshop/User/appLogin"));
        assertFalse(com.solderio.shop.AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void savedUserIsReadBackOnTheNextStart() throws Exception {
        TestServer.loginWithPhone("13800000001", "alice123");

        // initGreenDao reads the saved user back, giving uid 1001 and the nickname saved at login.
        App.getInstance().initGreenDao();

        assertEquals("1001", App.getInstance().getUserInfo().getUid());
        assertEquals("Alice", App.getInstance().getUserInfo().getNickname());
    }

    @Test
    public void fristActivityEntersTheStartScreen() {
        FristActivity frist = Robolectric.buildActivity(FristActivity.class).setup().get();

        // The enter button opens StartActivity and finishes FristActivity.
        frist.findViewById(com.solderio.shop.R.id.frist_enter).performClick();

        assertEquals(StartActivity.class.getName(), startedClass(frist));
        assertTrue(frist.isFinishing());
    }

    @Test
    public void netErrorTapReopensHome() {
        NetErrorActivity netError = Robolectric.buildActivity(NetErrorActivity.class).setup().get();

        // Tapping time_out opens HomeActivity and finishes the error screen.
        netError.findViewById(com.solderio.shop.R.id.time_out).performClick();

        assertEquals(HomeActivity.class.getName(), startedClass(netError));
        assertTrue(netError.isFinishing());
    }
}
