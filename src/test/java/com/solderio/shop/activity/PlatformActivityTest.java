/*
 * Checks the platform screen, which keeps web pages in an AnimationViewFlipper. When logged in,
 * the current page loads the main page URL. A link with the eycs scheme, handed to the page's
 * WebViewClient, starts payment with the trade number and amount from its query. The page's back
 * view then sets result code 6 and finishes. Without a login the screen starts LoginActivity and
 * finishes; @Before starts the test server for both.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.pay.PayOrderOptionActivity;
import com.solderio.shop.view.AnimationViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 名企专区: a stack of the shop's web pages, for users who are logged in. */
@RunWith(RobolectricTestRunner.class)
public class PlatformActivityTest {

    @Before
    public void startServer() {
        TestServer.start();
    }

    private static PlatformActivity openLoggedIn() throws Exception {
        TestServer.loginWithPhone("13800000001", "alice123");
        return Robolectric.buildActivity(PlatformActivity.class).setup().get();
    }

    @Test
    public void pagePayRequestOpensPaymentAndBackLeaves() throws Exception {
        PlatformActivity platform = openLoggedIn();
        AnimationViewFlipper flipper = platform.findViewById(R.id.main_viewflipper);
        WebView page = flipper.getCurrentView().findViewById(R.id.webpage_webview);
        // The loaded URL doubles as the failure message, so a failed check shows which address was
        // loaded.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("/Wxshop/Index/mainpage?"));

        // Calls the page's WebViewClient as the WebView would for a tapped link; tradeNo and
        // amount become the trade_no and pay_amount extras, with 12.5 as a double.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "eycs://send_pay_action?tradeNo=T20261212&amount=12.5");
        shadowOf(Looper.getMainLooper()).idle();

        Intent pay = shadowOf(platform).getNextStartedActivity();
        assertEquals(PayOrderOptionActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("T20261212", pay.getStringExtra("trade_no"));
        // A delta of 0 demands the exact double parsed from the query.
        assertEquals(12.5, pay.getDoubleExtra("pay_amount", 0), 0);

        flipper.getCurrentView().findViewById(R.id.webpage_layout_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(6, shadowOf(platform).getResultCode());
        assertTrue(platform.isFinishing());
    }

    @Test
    public void withoutLoginOpensTheLoginScreen() {
        // Built without logging in first.
        PlatformActivity platform = Robolectric.buildActivity(PlatformActivity.class).setup().get();

        assertEquals(LoginActivity.class.getName(), shadowOf(platform).getNextStartedActivity().getComponent().getClassName());
        assertTrue(platform.isFinishing());
    }
}
