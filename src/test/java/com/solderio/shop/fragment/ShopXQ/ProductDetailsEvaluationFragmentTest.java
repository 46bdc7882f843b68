/*
 * Runs ProductDetailsEvaluationFragment under Robolectric against TestServer. Each test starts the
 * server, gets a token and hosts the fragment in a plain FragmentActivity whose only content is a
 * frame with id R.id.fragment. Loading does not finish when show() returns, so every check first
 * polls with waitFor until the fragment's data is in. The tests then read the score views and
 * drive the fragment's praiseFragment adapter directly. Product 1 has two comments, and pressing
 * btn_youtu narrows them to one; product 3 has none.
 */
package com.solderio.shop.fragment.ShopXQ;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.ImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsEvaluationFragmentTest {

    private FragmentActivity host;

    @Before
    public void signIn() throws Exception {
        // Each test gets a fresh server, token and host, so no list or score state carries over
        // between tests.
        TestServer.start();
        TestServer.token();
        // setup() takes the activity through create, start and resume, so the fragment added later
        // in show() is committed into a host that is already running.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewGroup container = new FrameLayout(host);
        // The container takes R.id.fragment so show() can add the fragment into it and the tests
        // can pass it as the parent when building adapter rows.
        container.setId(R.id.fragment);
        host.setContentView(container);
    }

    /**
     * Returns the fragment so the tests can reach its package-visible praiseFragment adapter.
     */
    private ProductDetailsEvaluationFragment show(String productId) {
        ProductDetailsEvaluationFragment fragment = ProductDetailsEvaluationFragment.newInstance(productId);
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment).commit();
        return fragment;
    }

    @Test
    public void showsTheScoreAndCommentsAndFiltersThoseWithPictures() throws Exception {
        final ProductDetailsEvaluationFragment fragment = show("1");

        // A non-null praiseFragment is taken as the sign that the first load is done before the
        // score views are read.
        waitFor(() -> fragment.praiseFragment != null);
        assertEquals("4.5", ((TextView) host.findViewById(R.id.integal)).getText().toString());
        // The score text reads 4.5 while the bar shows 4 stars; with a delta of 0, any other star
        // value fails.
        assertEquals(4f, ((RatingBar) host.findViewById(R.id.praise_ratingbar)).getRating(), 0f);
        assertEquals(2, fragment.praiseFragment.getCount());
        // Row 0 is built straight from the adapter with no convertView, so its click listeners can
        // be fired without laying out a list.
        View first = fragment.praiseFragment.getView(0, null, (ViewGroup) host.findViewById(R.id.fragment));
        first.findViewById(R.id.evaluate_img).performClick();
        // Robolectric records started activities instead of launching them, so the picture click
        // shows up here as an intent for ImageActivity with the image URL in the "path" extra.
        Intent picture = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("http://p0.mall.example/Uploads/comment1.png", picture.getStringExtra("path"));

        host.findViewById(R.id.btn_youtu).performClick();

        // The filtered list arrives asynchronously, so the count is polled until it drops from 2
        // to 1.
        waitFor(() -> fragment.praiseFragment.getCount() == 1);
        assertEquals("加热很快，手感好", fragment.praiseFragment.getItem(0).getContent());
    }

    /** Bob's row, reused for Alice's comment (no avatar), no longer shows Bob's avatar. */
    @Test
    public void aReusedRowShowsNoEarlierAvatar() throws Exception {
        final ProductDetailsEvaluationFragment fragment = show("1");
        waitFor(() -> fragment.praiseFragment != null && fragment.praiseFragment.getCount() == 2);
        ViewGroup parent = (ViewGroup) host.findViewById(R.id.fragment);
        final View row = fragment.praiseFragment.getView(0, null, parent);
        final ImageView avatar = (ImageView) row.findViewById(R.id.avatar1);
        // Bob's avatar loads asynchronously, so the row must show it before being reused, or the
        // later null check would prove nothing.
        waitFor(() -> avatar.getDrawable() != null); // Bob's
        // Passing the first row as convertView makes the adapter rebind that same view for
        // position 1; the avatar drawable must be cleared by that bind.
        fragment.praiseFragment.getView(1, row, parent); // Alice's comment, without avatar
        assertNull(avatar.getDrawable());
    }

    @Test
    public void productWithoutCommentsShowsTheEmptyState() throws Exception {
        show("3");

        // The empty-state layout may not exist in the tree at first, so it is checked for null
        // before its visibility is read.
        waitFor(() -> host.findViewById(R.id.em_comm_layout) != null
                && host.findViewById(R.id.em_comm_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, host.findViewById(R.id.praise_refresh_list).getVisibility());
        assertEquals("0.0", ((TextView) host.findViewById(R.id.integal)).getText().toString());
        // With no comments the score text is 0.0, yet the rating bar shows the full 5 stars.
        assertEquals(5f, ((RatingBar) host.findViewById(R.id.praise_ratingbar)).getRating(), 0f);
    }
}
