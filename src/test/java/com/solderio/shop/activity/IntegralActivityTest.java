/*
 * Tests of the points-record screen against the test server. For a logged-in account, its records
 * load into the pull-to-refresh list and the redeemable points are shown. The spending filter
 * reloads the list with its single entry. A guest holding only a token is told to log in, and the
 * list gets no adapter at all.
 */
package com.solderio.shop.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** 积分记录: the user's point records and redeemable points, all or filtered to spending. */
@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void showsRecordsAndFiltersSpending() throws Exception {
        TestServer.loginWithPhone("13800000001", "alice123");
        IntegralActivity screen = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        // The inner ListView, not the pull-to-refresh wrapper, holds the adapter.
        final ListView records = ((PullToRefreshListView) screen.findViewById(R.id.lv_integral)).getRefreshableView();

        waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() == 1 + 3); // the pull header and the records
        assertEquals("可兑换积分：34分", ((TextView) screen.findViewById(R.id.coupons_btn1)).getText().toString());

        screen.findViewById(R.id.tv_out).performClick();

        // Tapping 支出 reloads from the server, so the count is awaited again: the header plus the
        // one spending record.
        waitFor(() -> records.getAdapter().getCount() == 1 + 1);
        assertEquals("支出", ((TextView) screen.findViewById(R.id.tv_choose)).getText().toString());
        // Position 1 skips the header row and reads the first spending record's points.
        assertEquals("100", ((TextView) records.getAdapter().getView(1, null, records).findViewById(R.id.tv_point)).getText().toString());
    }

    @Test
    public void guestIsAskedToLogIn() throws Exception {
        TestServer.token();
        IntegralActivity screen = Robolectric.buildActivity(IntegralActivity.class).setup().get();

        screen.findViewById(R.id.tv_all).performClick();

        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // For a guest the list never receives an adapter, so the refusal happens before any
        // records are shown.
        assertNull(((PullToRefreshListView) screen.findViewById(R.id.lv_integral)).getRefreshableView().getAdapter());
    }
}
