/*
 * Opens the points-rule screen against the test server. It checks the title, checks that the rules
 * fetched from the server are loaded into the WebView with loadDataWithBaseURL, and checks that
 * the back button finishes the screen.
 */
package com.solderio.shop.activity.level;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 积分规则: the server's rules page shown in the WebView. */
@RunWith(RobolectricTestRunner.class)
public class PointRuleActivityTest {

    @Before
    public void token() throws Exception {
        TestServer.start();
        TestServer.token();
    }

    @Test
    public void showsTheRulesAndGoesBack() throws Exception {
        PointRuleActivity screen = Robolectric.buildActivity(PointRuleActivity.class).setup().get();
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.rule_web));
        long end = System.currentTimeMillis() + 10000;
        // The loop polls for at most 10 seconds. Idling the main looper runs the reply's callback
        // once it has been posted, and the 20 ms sleep gives the network thread time; the loop
        // stops as soon as data has been loaded.
        while (web.getLastLoadDataWithBaseURL() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("积分规则", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // The loaded HTML is the failure message, so a failed run shows what the page actually
        // received.
        assertTrue(web.getLastLoadDataWithBaseURL().data, web.getLastLoadDataWithBaseURL().data.contains("每日签到 +5"));
        screen.findViewById(R.id.btn_back).performClick();
        // Back finishes the screen at once, with no wait.
        assertTrue(screen.isFinishing());
    }
}
