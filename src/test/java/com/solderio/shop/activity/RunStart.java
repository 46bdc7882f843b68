/*
 * Drives the app under Robolectric from a first launch to the home screen, printing each screen it
 * reaches and what that screen shows. reached() is the shared step: it waits until an activity has
 * asked to start another, then builds the named activity with that same intent. The run starts
 * TestServer first, then goes StartActivity, FristActivity, StartActivity again, LoginActivity and
 * HomeActivity. Login is done by posting to the server and handing the reply's data field to the
 * login page's JavaScript bridge.
 */
package com.solderio.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.view.CommWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/**
 * The run command (README): starts the program under Robolectric with the shop server stand-in
 * running, as a user would on a first launch, and prints the screens it reaches and what they show.
 */
@RunWith(RobolectricTestRunner.class)
public class RunStart {

    /** Waits for the screen that this one opens and starts it with the intent it was given. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T reached(Activity from) throws Exception {
        // Waits until StartTest.startedClass reports a started screen, so the intent read next is
        // not null.
        TestServer.waitFor(() -> StartTest.startedClass(from) != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent's component, so one helper serves every screen; if the
        // caller's T does not match, the unchecked cast fails at the caller's assignment.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        System.out.println("  -> opens " + screen.getSimpleName());
        // setup() runs create, start and resume with the launching intent, so the new screen sees
        // the extras it was started with.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void run() throws Exception {
        // The server must be running before StartActivity is created, because that screen fetches
        // a token from it.
        System.out.println("Shop server stand-in on port " + TestServer.start());

        System.out.println("StartActivity (first launch): shows the launcher picture");
        // Only create() is called on the launcher screen; the FristActivity it opens is then built
        // from its start intent.
        FristActivity frist = reached(Robolectric.buildActivity(StartActivity.class).create().get());
        Button enter = frist.findViewById(R.id.frist_enter);
        System.out.println("FristActivity: shows the button \"" + enter.getText() + "\"; pressing it");
        enter.performClick();
        StartActivity start = reached(frist);
        System.out.println("StartActivity: fetches a token from the server");
        // On this second pass StartActivity opens LoginActivity once the token has been fetched.
        LoginActivity login = reached(start);
        System.out.println("  token from the server: " + App.getInstance().getUserInfo().getToken().getToken());
        CommWebView loginPage = login.findViewById(R.id.login_webview);
        System.out.println("LoginActivity: shows the login page " + shadowOf(loginPage).getLastLoadedUrl());
        // The login is posted directly, because Robolectric's WebView does not run the page's
        // scripts.
        String reply = TestServer.post("http://lbsapi3a.mall.example/Wxshop/User/checkLogin", "username=alice&password=alice123");
        System.out.println("  the page logs alice in; the server answers " + reply);
        // Calling the bridge's getLoginInfo with the reply's data field does what the page's
        // script would do, and leads LoginActivity to open HomeActivity.
        Object bridge = shadowOf(loginPage).getJavascriptInterface("logininterface");
        Method getLoginInfo = bridge.getClass().getMethod("getLoginInfo", String.class);
        // Lets the reflective call work even if the bridge class is not public.
        getLoginInfo.setAccessible(true);
        getLoginInfo.invoke(bridge, JSON.parseObject(reply).getString("data"));
        HomeActivity home = reached(login);
        GridView bottomBar = home.findViewById(R.id.bottom_gridview);
        // Waits for the adapter so the loop below does not read a null adapter.
        TestServer.waitFor(() -> bottomBar.getAdapter() != null);
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < bottomBar.getAdapter().getCount(); i++) {
            items.append(" [").append(bottomBar.getAdapter().getItem(i)).append("]");
        }
        System.out.println("HomeActivity: shows the page " + shadowOf((CommWebView) home.findViewById(R.id.home_view)).getLastLoadedUrl());
        System.out.println("  bottom bar:" + items);
    }
}
