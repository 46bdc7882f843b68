/*
 * Tests the privilege-detail screen, which is opened with a page address in "URL" and a title in
 * "name". The name becomes the title, and the page fetched from the address is loaded into the
 * WebView as data. The key test checks the screen's onKeyDown: a volume key leaves the screen
 * open, and another key finishes it.
 */
package com.solderio.shop.activity.level;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.config.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 会员特权详情: the privilege's page from the address its list sent; any key but volume closes it. */
@RunWith(RobolectricTestRunner.class)
public class VipLevelPrivilegeDetailActivityTest {

    private VipLevelPrivilegeDetailActivity screen;

    @Before
    public void open() throws Exception {
        TestServer.start();
        TestServer.token();
        // The address is built from Config.getBaseHost(), so it points at whatever host the app's
        // requests use, and the same path scheme as the privilege list's links.
        screen = Robolectric.buildActivity(VipLevelPrivilegeDetailActivity.class, new Intent()
                .putExtra("URL", Config.getBaseHost() + "user/privilege/1").putExtra("name", "生日礼包")).setup().get();
    }

    @Test
    public void showsThePrivilegesPage() throws Exception {
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.rule_web));
        long end = System.currentTimeMillis() + 10000;
        // The loop polls for at most 10 seconds, idling the main looper so the fetched page's
        // callback runs, and stops once data has been loaded.
        while (web.getLastLoadDataWithBaseURL() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("生日礼包", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // The fetched page's text is the failure message, so a failed run shows what arrived.
        assertTrue(web.getLastLoadDataWithBaseURL().data, web.getLastLoadDataWithBaseURL().data.contains("gift coupon"));
    }

    @Test
    public void volumeKeyKeepsItOpenOtherKeysClose() {
        // onKeyDown is called directly rather than through a dispatched event, so only the
        // activity's own key handling is tested.
        screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(screen.isFinishing());

        // MENU is the other key, and its down event alone is enough to finish the screen.
        screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(screen.isFinishing());
    }
}
