/*
 * Checks the prize records screen against the test server. The test first makes three real shake
 * requests for the logged-in user, so the records come from the server. It then opens the screen,
 * waits for rows past the list's pull header, and checks the two prizes in order. Last, it asks
 * for a further page directly, and the toast must report that no more records follow.
 */
package com.solderio.shop.activity.coupon;

import android.widget.ListView;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.api2.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The shake prizes' records: the user's prizes from the server, newest first; no page after the last. */
@RunWith(RobolectricTestRunner.class)
public class CouponCollectionActivityTest {

    @Before
    public void login() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // Clears toasts from earlier tests, because the wait at the end polls for any toast.
        ShadowToast.reset();
    }

    @Test
    public void prizesOfTheShakesAreListedAndNoPageFollowsTheLast() throws Exception {
        String uid = App.getInstance().getUserInfo().getUid();
        // Shakes as the shake screen makes them: a coupon, nothing, a red packet.
        for (int shake = 0; shake < 3; shake++) {
            // Only the HTTP call runs here; the screen is not involved yet.
            ApiClient.getApi().getShakeYao(uid).execute();
        }
        CouponCollectionActivity activity = Robolectric.buildActivity(CouponCollectionActivity.class).setup().get();
        final ListView list = activity.findViewById(android.R.id.list);
        // A count above 1 means at least one prize row has arrived after the header.
        TestServer.waitFor(() -> list.getAdapter().getCount() > 1);

        assertEquals("中奖记录", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Three shakes give two prizes because one shake gives nothing, so the count is 1 header
        // plus 2 prizes.
        assertEquals(3, list.getAdapter().getCount()); // the pull header, then the prizes
        // Position 1 holds the red packet from the last shake, so the newest prize comes first.
        assertEquals("红包2.00元", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.text_context)).getText().toString());
        assertEquals("优惠券5元", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.text_context)).getText().toString());

        // Calls the pull-up callback directly with a null view to ask for the next page; the test
        // expects a toast and an unchanged count of 3.
        activity.onPullUpToRefresh(null);
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有个更多记录了", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getAdapter().getCount());
    }
}
