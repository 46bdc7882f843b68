/*
 * Runs the search-history screen under Robolectric against the local test server. Before each test
 * the server is started and a token taken. The first test saves a history entry and waits for the
 * labels to load. It then picks a label to fill the search box, fires the keyboard search action
 * and follows the started intent into the results grid, where a pull past the last page keeps both
 * results. The other tests check that a volume key leaves the screen open while back finishes it,
 * and that clearing an empty history shows a toast.
 */
package com.solderio.shop.activity.search;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.activity.SearchResActivity;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.DbUtils;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.bean.HisSearch;
import com.solderio.shop.view.XCFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen, opened from the sale page's search box. */
@RunWith(RobolectricTestRunner.class)
public class FirstHisSearchActivityTest {

    /**
     * Every test here loads data from the test server, so it is started and a token taken before
     * each one.
     */
    @Before
    public void startServer() throws Exception {
        TestServer.start();
        TestServer.token();
    }

    @Test
    public void labelFillsTheBoxAndSearchOpensTheResults() throws Exception {
        HisSearch earlier = new HisSearch();
        earlier.setContent("flux");
        // The entry is saved before the activity is built, so it is already stored when the screen
        // reads its history during setup.
        DbUtils.create(App.getInstance()).save(earlier);
        FirstHisSearchActivity screen = Robolectric.buildActivity(FirstHisSearchActivity.class, new Intent()).setup().get();
        final XCFlowLayout labels = screen.findViewById(R.id.search_flowlayout);
        // The labels fill in after setup returns, so the test polls until there are two; the
        // second one is the one clicked below.
        waitFor(() -> labels.getChildCount() == 2);
        ListView history = screen.findViewById(R.id.seach_his_list);
        // Passing a null convertView makes the adapter build a fresh row, which shows the saved
        // entry as the first history row.
        assertEquals("flux", ((TextView) history.getAdapter().getView(0, null, history).findViewById(R.id.tv_mb_type)).getText().toString());

        // Clicking a label copies its text into the search box, which is why the box holds that
        // label's text next.
        labels.getChildAt(1).performClick();
        EditText box = screen.findViewById(R.id.search_shop);
        assertEquals("Supplies", box.getText().toString());
        // Focus is set on the view and also recorded in the shadow, so the screen sees the box as
        // its current focus when the editor action fires.
        box.requestFocus();
        shadowOf(screen).setCurrentFocus(box);
        // The search action starts the results screen and passes the box text as the "content"
        // extra, as the next assertions check.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchResActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Supplies", next.getStringExtra("content"));
        // The results screen is built from the captured intent, so it receives the same keyword
        // extra.
        SearchResActivity results = Robolectric.buildActivity(SearchResActivity.class, next).setup().get();
        PullToRefreshGridView pull = results.findViewById(R.id.frag_a4_1_pullgrid);
        GridView grid = pull.getRefreshableView();
        // The grid's adapter appears only after the keyword load answers, so both its presence and
        // its count are polled.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        pull.setRefreshing(); // a pull-up past the last page ends its loading and keeps the two
        waitFor(() -> !pull.isRefreshing());
        // Still two after the refresh ends, so a load past the last page neither clears the grid
        // nor adds rows.
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void aVolumeKeyLeavesTheSearchOpenAndBackClosesIt() throws Exception {
        FirstHisSearchActivity screen = Robolectric.buildActivity(FirstHisSearchActivity.class, new Intent()).setup().get();
        // A full press, down then up, is sent so the screen sees a complete volume key event.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(screen.isFinishing());

        // A single down event for back is enough to finish the screen.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void clearingAnEmptyHistorySaysSo() throws Exception {
        FirstHisSearchActivity screen = Robolectric.buildActivity(FirstHisSearchActivity.class, new Intent()).setup().get();
        // With nothing saved, the clear control only shows a toast, and the latest toast must be
        // exactly this message.
        screen.findViewById(R.id.tv_his_add).performClick();
        assertEquals("没有历史记录了", ShadowToast.getTextOfLatestToast());
    }
}
