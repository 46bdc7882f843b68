/*
 * Checks that each fragment decodes the Base64 HTML in its argument and loads it into its WebView
 * unchanged. One helper does the setup for both fragments. It encodes the page as UTF-8 Base64
 * under the fragment's key, c1 for brand and c2 for picture text, and attaches the fragment to a
 * bare FragmentActivity's content view. It then idles the main looper and returns the data of the
 * last loadDataWithBaseURL call.
 */
package com.dorrobex.A6970406947389.fragment.CommodityDetails;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.webkit.WebView;

import com.dorrobex.A6970406947389.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The goods details' brand and picture-text tabs: the Base64 HTML they are given, shown as a page. */
@RunWith(RobolectricTestRunner.class)
public class CommodityDetailsFragmentsTest {

    private static String shownPage(Fragment fragment, String key, String html) {
        Bundle arguments = new Bundle();
        // UTF-8 bytes are encoded, so the Chinese text in each page comes back intact only if the
        // fragment decodes with the same charset.
        arguments.putString(key, Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        fragment.setArguments(arguments);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // commit only schedules the transaction; idling the main looper runs it so getView is not
        // null below.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = fragment.getView().findViewById(R.id.web);
        // Only the last loadDataWithBaseURL call is read; a page loaded through another WebView
        // method would not show here.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void brandTabShowsTheDecodedPage() {
        assertEquals("<p>品牌 Solder Corner</p>", shownPage(new BrandFragment(), "c1", "<p>品牌 Solder Corner</p>"));
    }

    @Test
    public void pictureTextTabShowsTheDecodedPage() {
        assertEquals("<img src=\"iron.png\">图文", shownPage(new ImageTextFragment(), "c2", "<img src=\"iron.png\">图文"));
    }
}
