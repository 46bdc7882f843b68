/*
 * Adds the praise fragment, with uid 1 in its arguments, to a bare FragmentActivity for logged-in
 * alice. It waits for the tag layout to fill from the server. It then reads the score both as text
 * and as rating-bar stars, and reads the tag views in order.
 */
package com.dorrobex.A6970406947389.fragment.CommodityDetails;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.utils.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.TestServer.loginAtPage;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older product praise page: the product's score, its review tags with counts after "全部". */
@RunWith(RobolectricTestRunner.class)
public class PraiseFragmentTest {

    @Test
    public void showsScoreAndTagsOfProduct() throws Exception {
        loginAtPage("alice", "alice123");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PraiseFragment praise = new PraiseFragment();
        Bundle arguments = new Bundle();
        // The value under uid, 1, picks whose score and tags are fetched.
        arguments.putString("uid", "1");
        praise.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, praise).commit();
        // Runs the committed transaction so the fragment's views exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        final FlowLayout tags = host.findViewById(R.id.id_flowlayout);

        // Tags arrive only after the server answers, so the test polls until at least one tag view
        // exists.
        waitFor(() -> tags.getChildCount() > 0);
        assertEquals("4.5", ((TextView) host.findViewById(R.id.integal)).getText().toString());
        // The rating bar shows the same 4.5 as the text; being a float, it is compared with a 0.01
        // tolerance.
        assertEquals(4.5f, ((RatingBar) host.findViewById(R.id.praise_ratingbar)).getRating(), 0.01f);
        // Three views: the leading 全部 plus two tags, each shown as its name with its count in
        // parentheses.
        assertEquals(3, tags.getChildCount());
        assertEquals("全部", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("质量好(2)", ((TextView) tags.getChildAt(1)).getText().toString());
        assertEquals("发货快(1)", ((TextView) tags.getChildAt(2)).getText().toString());
    }
}
