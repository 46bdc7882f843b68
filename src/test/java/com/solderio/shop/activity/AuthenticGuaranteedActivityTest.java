/*
 * Checks that the authentic-guarantee screen, opened with only a token, fetches its page and loads
 * the decoded HTML into the WebView through loadDataWithBaseURL, and that back finishes the
 * screen.
 */
package com.solderio.shop.activity;

import android.webkit.WebView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 正品保证: the activity page 612 from the server, decoded into the page view. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticGuaranteedActivityTest {

    @Test
    public void showsTheDecodedActivityPageAndGoesBack() throws Exception {
        TestServer.start();
        TestServer.token();
        AuthenticGuaranteedActivity page = Robolectric.buildActivity(AuthenticGuaranteedActivity.class).setup().get();
        final WebView web = page.findViewById(R.id.web);

        // The page body comes from an asynchronous server request, so the test polls until the
        // WebView shadow has recorded a load.
        TestServer.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);

        assertEquals("<h1>正品保证</h1><p>本店商品均为正品，假一赔十。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
    }
}
