/*
 * Starts the test server and sets a token before the test. It then attaches
 * ProductDetailsContentFragment for product 2 and version 7 into a container carrying the id the
 * fragment is added to, and reads the URL its WebView was asked to load. page fetches that URL
 * with java.net.URL so the served description can be checked. The test then runs the WebView
 * client's onPageFinished by hand to check that the bridge script is loaded afterwards.
 */
package com.solderio.shop.fragment.ShopXQ;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.view.CommWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import static com.solderio.shop.GoodsSteps.settle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsContentFragmentTest {

    @Before
    public void signIn() throws Exception {
        TestServer.start();
        TestServer.token();
    }

    /** The page the fragment loads, as the server sends it to the WebView. */
    private static String page(String url) throws Exception {
        // The stream is read in 8 KB chunks and decoded as UTF-8 only once at the end, so
        // multi-byte characters split across chunks still decode intact.
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                page.write(buffer, 0, read);
            }
        }
        return page.toString("UTF-8");
    }

    @Test
    public void loadsTheSignedDescriptionPageOfTheProduct() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is added into R.id.fragment, so the activity's content must hold a view
        // with that id, here a bare FrameLayout.
        ViewGroup container = new android.widget.FrameLayout(host);
        container.setId(R.id.fragment);
        host.setContentView(container);
        host.getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment, ProductDetailsContentFragment.newInstance("2", "7")).commit();
        // settle runs the commit so the fragment creates its WebView and asks it to load the page.
        settle();

        String url = shadowOf((CommWebView) host.findViewById(R.id.web)).getLastLoadedUrl();
        // The URL carries productId and versionId from newInstance plus an interfaceid parameter;
        // the URL is also the assertion message, so a failure shows what was loaded.
        assertTrue(url, url.contains("/Home/Product/productContent/?productId=2&versionId=7&interfaceid="));
        String page = page(url);
        assertTrue(page, page.contains("<h1>Solder wire</h1><p>¥19.90</p>"));
        // the loaded page gets the app's bridge script
        CommWebView web = host.findViewById(R.id.web);
        // Robolectric's WebView does not load pages itself, so onPageFinished is called by hand;
        // the script then shows up as the last loaded URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("window.appBridge"));
    }
}
