/*
 * Exercises the older red packet screen as Bob. Opening the screen is enough to take the packet,
 * and the server's answer appears as a toast. The 10 points then appear on PointDetailActivity's
 * records, and the screen finishes itself 3 seconds later on the main looper. A second opening on
 * the same day gets the refusal toast.
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.R;
import com.solderio.shop.activity.level.PointDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.solderio.shop.TestServer.loginAtPage;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older red packet screen: takes the packet for the user (its points among the user's records), shows the answer, closes 3 s later. */
@RunWith(RobolectricTestRunner.class)
public class HongbaoActivityTest {

    @Before
    public void logIn() throws Exception {
        // Each test runs as Bob, because the packet and the points records belong to the logged-in
        // user.
        loginAtPage("bob", "bob123");
    }

    @Test
    public void takesPacketOnceADayAndClosesAfterThreeSeconds() throws Exception {
        // No tap is needed, because building the activity alone sends the request to take the
        // packet.
        final HongbaoActivity first = Robolectric.buildActivity(HongbaoActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("打开红包成功，获得10积分", ShadowToast.getTextOfLatestToast());
        // the points are the user's latest record on 积分明细
        ListView records = ((PullToRefreshListView) Robolectric.buildActivity(PointDetailActivity.class).setup().get()
                .findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Row 1 is read below, so the adapter must hold at least two rows before the test looks at
        // it.
        waitFor(() -> records.getAdapter().getCount() > 1);
        View latest = records.getAdapter().getView(1, null, records);
        assertEquals("红包 10", ((TextView) latest.findViewById(R.id.record_title)).getText() + " " + ((TextView) latest.findViewById(R.id.record)).getText());
        // The close is delayed, so right after the answer the screen must still be open.
        assertFalse(first.isFinishing());
        // Advancing the main looper's clock by 3 seconds runs the delayed close without waiting in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(first.isFinishing());

        // Resetting the toasts lets the next wait see only the second answer, not the earlier
        // success.
        ShadowToast.reset();
        Robolectric.buildActivity(HongbaoActivity.class).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("今天的红包已经领过了", ShadowToast.getTextOfLatestToast());
    }
}
