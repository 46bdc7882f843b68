/*
 * Opens the about screen and checks its title. It also checks that the WebView was given the about
 * page under the configured base host, and fetches that same URL from the test server to see it is
 * served. Finally the back button must close the screen.
 */
package com.solderio.shop.activity.account;

import android.webkit.WebView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 关于我们: the server's about page in a WebView. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheServersAboutPageAndGoesBack() throws Exception {
        TestServer.start();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        // getLastLoadedUrl reports what loadUrl was last given, so this checks the address the
        // screen built, not whether a page rendered.
        String url = shadowOf((WebView) about.findViewById(R.id.web_about_us)).getLastLoadedUrl();
        assertEquals(Config.getBaseHost() + "home/index/about", url);
        assertTrue(TestServer.post(url, "").contains("Solder Mall"));

        about.findViewById(R.id.btn_back).performClick();
        assertTrue(about.isFinishing());
    }
}
