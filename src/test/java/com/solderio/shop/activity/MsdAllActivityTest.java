/*
 * Exercises the shop's all-products screen. The @Before step starts the test server, stores
 * FIRST_START as false, runs StartActivity and drains the main looper. It then logs in and builds
 * MsdAllActivity with shop ids "1". The checks read products both from the grid adapter and from
 * the rendered rows. They re-sort by sales, page past the end, and search by keyword. They also
 * open the screen for a sale by id and check the toast for a search without results.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.bean.SerachProEntity;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.EntityCacheUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.solderio.shop.GoodsSteps.search;
import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MsdAllActivityTest {

    private MsdAllActivity screen;

    /**
     * Started (the start takes the location, which the shop's products are sent with), logged in,
     * the shop page's 全部商品.
     */
    @Before
    public void openTheShopsProducts() throws Exception {
        TestServer.start();
        // Stored before StartActivity runs, so the start-up is not handled as a first start.
        EntityCacheUtils.save(App.getInstance(), EntityCacheUtils.FIRST_START, false);
        Robolectric.buildActivity(StartActivity.class).setup();
        // Running the main looper's pending work lets StartActivity finish its start-up before the
        // login that follows.
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.loginAtPage("alice", "alice123");
        Intent intent = new Intent().putExtra("shop_zid", "1").putExtra("Shop_id", "1");
        screen = Robolectric.buildActivity(MsdAllActivity.class, intent).setup().get();
        // settle lets the first page of products arrive before any test method reads the grid.
        settle();
    }

    /** The products that the list's rows show, two a row (the right one where it shows). */
    private List<String> shownProducts() {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.frag_a4_1_pullgrid)).getRefreshableView();
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
        List<String> names = new ArrayList<>();
        // Starting at the header count and stopping before the footers visits only data rows, each
        // holding up to two products.
        for (int row = rows.getHeadersCount(); row < rows.getCount() - rows.getFootersCount(); row++) {
            View item = rows.getView(row, null, list);
            names.add(((TextView) item.findViewById(R.id.gridView_context)).getText().toString());
            // L2 holds the right-hand product; it is hidden when a row has only one, so an odd
            // number of products adds one name for the last row.
            if (item.findViewById(R.id.L2).getVisibility() == View.VISIBLE) {
                names.add(((TextView) item.findViewById(R.id.gridView_context2)).getText().toString());
            }
        }
        return names;
    }

    @Test
    public void listsTheShopsProductsAndSearchesThem() throws Exception {
        // Two products fill one row of two, so the adapter's count is 1 while getItem answers for
        // product indexes 0 and 1.
        assertEquals(1, screen.ptrfGridView.getCount());
        assertEquals("Soldering iron", ((SerachProEntity) screen.ptrfGridView.getItem(0)).getProduct_name());
        assertEquals("Solder wire", ((SerachProEntity) screen.ptrfGridView.getItem(1)).getProduct_name());
        screen.findViewById(R.id.text3).performClick(); // 销量: the best selling first
        settle();
        assertEquals("Solder wire", ((SerachProEntity) screen.ptrfGridView.getItem(0)).getProduct_name());
        screen.onPullUpToRefresh(null); // no more: the search below asks its first page
        settle();

        search(screen, "wire");

        assertEquals(Arrays.asList("Solder wire"), shownProducts()); // once, though the key went down and up
        search(screen, "Solder");
        assertEquals(Arrays.asList("Solder wire", "Soldering iron"), shownProducts()); // by 销量 still
    }

    /** Opened for a sale (its id, as ActivityDistributor.search sends it): the list's head shows the sale's banner. */
    @Test
    public void showsTheSalesBanner() throws Exception {
        // search starts the next screen with the sale id "7"; startedScreen below takes that
        // intent to build the sale screen.
        ActivityDistributor.search(screen, "7");
        MsdAllActivity sale = Robolectric.buildActivity(MsdAllActivity.class, startedScreen(screen)).setup().get();
        // The sale's details load after setup, so waitFor polls until the banner text is filled.
        TestServer.waitFor(() -> sale.txt.getText().length() > 0);

        assertEquals("Bench week", sale.txt.getText().toString());
        ListView list = ((PullToRefreshListView) sale.findViewById(R.id.frag_a4_1_pullgrid)).getRefreshableView();
        // Position 1 skips the pull header; assertSame checks that the row is the activity's own
        // img view, not a copy.
        assertSame(sale.img, list.getAdapter().getView(1, null, list).findViewById(R.id.imgTime)); // the row after the pull header
    }

    @Test
    public void aKeywordWithoutProductsSaysSo() throws Exception {
        // A keyword that no product of the shop matches.
        search(screen, "hammer");

        assertEquals("没有搜索到您找的商品", ShadowToast.getTextOfLatestToast());
    }
}
