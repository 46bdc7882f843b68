/*
 * Exercises the scenic shop introduction screen, which needs only a running server and a token,
 * with no login. The open helper builds the screen with a shop_zid and then polls the main looper
 * until the title is filled. That covers both answers, because a missing introduction also writes
 * its message into the title. Shop 1 shows a title and loads its HTML into the WebView, and shop 2
 * shows the no-information message.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scenic shop's introduction, opened from the scenic shop screen with its shop_zid. */
@RunWith(RobolectricTestRunner.class)
public class JingDianYouJieShaoActivityTest {

    @Before
    public void startServer() throws Exception {
        // The screen makes requests before any user logs in, so the server and its token are set
        // up alone.
        TestServer.start();
        TestServer.token();
    }

    private static JingDianYouJieShaoActivity open(String shopZid) throws Exception {
        JingDianYouJieShaoActivity screen = Robolectric.buildActivity(JingDianYouJieShaoActivity.class,
                new Intent().putExtra("shop_zid", shopZid)).setup().get();
        TextView title = screen.findViewById(R.id.act_c3_jing_dian_jie_shao_title);
        // Waits for up to 10 s for the title. Each pass idles the main looper so that posted
        // results are applied, then sleeps 20 ms so the background request can finish.
        long end = System.currentTimeMillis() + 10000;
        while (title.getText().length() == 0) {
            // If the title is still empty after the deadline, the test fails with "timed out"
            // rather than hanging.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return screen;
    }

    @Test
    public void showsTheShopsIntroductionAndClosesOnBack() throws Exception {
        JingDianYouJieShaoActivity screen = open("1");

        assertEquals("Solder Corner workshop tour",
                ((TextView) screen.findViewById(R.id.act_c3_jing_dian_jie_shao_title)).getText().toString());
        WebView page = screen.findViewById(R.id.act_c3_jing_dian_jie_shao_webview);
        // The introduction is set through loadDataWithBaseURL, so the shadow's last call holds the
        // HTML exactly as the server sent it.
        assertEquals("<h1>Workshop tour</h1><p>See irons and stations at work.</p>",
                shadowOf(page).getLastLoadDataWithBaseURL().data);
        // The back button closes the screen.
        screen.findViewById(R.id.act_c3_jing_dian_jie_shao_fan).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shopWithoutIntroductionSaysSo() throws Exception {
        // Shop 2 has no introduction. The wait in open still ends, because the message is written
        // into the title.
        JingDianYouJieShaoActivity screen = open("2");

        assertEquals("抱歉！该景点没有上传信息",
                ((TextView) screen.findViewById(R.id.act_c3_jing_dian_jie_shao_title)).getText().toString());
    }
}
