/*
 * Checks three things for a logged-in account: the recharge screen loads a server URL carrying
 * that user's wxtoken, the URL answers with the account's balance, and back closes the screen.
 */
package com.solderio.shop.activity;

import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.view.CommWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 充值中心: the server's recharge page for the logged-in user, in the app's WebView. */
@RunWith(RobolectricTestRunner.class)
public class ChargeCenterActivityTest {

    @Test
    public void loadsTheUsersRechargePageAndGoesBack() throws Exception {
        // The wxtoken returned by login is the one the page URL must end with.
        String wxtoken = TestServer.loginWithPhone("13800000001", "alice123").getWxToken();

        ChargeCenterActivity screen = Robolectric.buildActivity(ChargeCenterActivity.class).setup().get();

        assertEquals("充值中心", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((CommWebView) screen.findViewById(R.id.web)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("Wxshop/UserCenter/recharge?wxtoken=" + wxtoken + "&app=true"));
        // Posts to the loaded URL directly, since the WebView shadow renders nothing. The answer
        // must contain the logged-in user's balance.
        assertTrue(TestServer.post(url, "").contains("余额 ¥250.00"));
        CommWebView page = screen.findViewById(R.id.web);
        shadowOf(page).getWebViewClient().onPageFinished(page, url); // the title bar stays
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
