/*
 * Tests the points detail screen. Before each test, the user logs in, the screen opens, and the
 * test waits for the header plus three records. The first test checks the totals and the first
 * record, then filters to spending, which must leave one record. The second test checks that the
 * rules button opens the rules screen.
 */
package com.solderio.shop.activity.level;

import android.widget.ListAdapter;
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

import static com.solderio.shop.TestServer.waitFor;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;

/** 积分明细: the user's points and records, all or only spending; the rules from here. */
@RunWith(RobolectricTestRunner.class)
public class PointDetailActivityTest {

    private PointDetailActivity screen;
    /**
     * The inner ListView of the pull-to-refresh view; its adapter counts the header as position 0.
     */
    private ListView records;

    @Before
    public void open() throws Exception {
        TestServer.loginWithPhone("13800000001", "alice123");
        screen = Robolectric.buildActivity(PointDetailActivity.class).setup().get();
        records = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitFor(() -> records.getAdapter().getCount() == 1 + 3); // the pull header and the records
    }

    /**
     * Adds 1 to the position to skip the header, so row(0, id) reads adapter position 1.
     */
    private String row(int position, int id) {
        ListAdapter adapter = records.getAdapter();
        return ((TextView) adapter.getView(1 + position, null, records).findViewById(id)).getText().toString();
    }

    @Test
    public void showsPointsAndRecordsAndFiltersSpending() throws Exception {
        // 34 and 5 are the two totals this account holds on the test server.
        assertEquals("34", ((TextView) screen.findViewById(R.id.points)).getText().toString());
        assertEquals("5", ((TextView) screen.findViewById(R.id.diepoints)).getText().toString());
        assertEquals("兑换", row(0, R.id.record_title));

        // The out button shows only spending, so the list reloads with a single record.
        screen.findViewById(R.id.out).performClick();

        // 1 + 1 means the header plus one spending record.
        waitFor(() -> records.getAdapter().getCount() == 1 + 1);
        assertEquals("100", row(0, R.id.record));
        assertEquals("兑换优惠券", row(0, R.id.contents));
    }

    @Test
    public void rulesOpenFromHere() {
        screen.findViewById(R.id.tv_rules).performClick();

        // Only the class of the started screen is compared; no wait is needed.
        assertEquals(PointRuleActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
