/*
 * Each test starts the test server and its token. It then builds the results screen with a keyword
 * in the "content" extra. Results arrive asynchronously into the grid inside a
 * PullToRefreshGridView, so each check waits on the adapter or on a loading flag. The keyword is
 * written once to the xUtils history table, even when a second screen opens with it. Sort tabs,
 * the filter popup and a pull past the last page each trigger a new request, and the test waits
 * for its reply before reading the grid. A keyword with no match swaps the data layout for the
 * empty page.
 */
package com.solderio.shop.activity.search;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import com.lidroid.xutils.DbUtils;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.entity.SeaResEntity;
import com.solderio.shop.bean.HisSearch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The search results opened from the discovery page's search with a keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchResourceActivityTest {

    @Before
    public void startServer() throws Exception {
        TestServer.start();
        // Each screen's requests need the token issued here.
        TestServer.token();
    }

    @Test
    public void keywordIsShownAndKeptOnceInTheHistory() throws Exception {
        SearchResourceActivity screen = Robolectric.buildActivity(SearchResourceActivity.class,
                new Intent().putExtra("content", "flux")).setup().get();
        // A second screen with the same keyword must not add a second history row.
        Robolectric.buildActivity(SearchResourceActivity.class, new Intent().putExtra("content", "flux")).setup();

        assertEquals("flux", ((EditText) screen.findViewById(R.id.search_shop)).getText().toString());
        // Reads the history straight from the database the screen writes to, not from any view.
        List<HisSearch> history = DbUtils.create(screen).findAll(HisSearch.class);
        assertEquals(1, history.size());
        assertEquals("flux", history.get(0).getContent());

        // The keyword field is not edited here; a click hands off to FirstHisSearchActivity and
        // names this screen in the "activity" extra.
        screen.findViewById(R.id.search_shop).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FirstHisSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SearchResourceActivity", next.getStringExtra("activity"));
    }

    @Test
    public void showsTheProductsFoundAndOpensOne() throws Exception {
        SearchResourceActivity screen = Robolectric.buildActivity(SearchResourceActivity.class,
                new Intent().putExtra("content", "solder")).setup().get();
        GridView grid = ((PullToRefreshGridView) screen.findViewById(R.id.frag_a4_1_pullgrid)).getRefreshableView();
        // The adapter is set only when the first page's reply arrives.
        TestServer.waitFor(() -> grid.getAdapter() != null);

        PullToRefreshGridView pull = screen.findViewById(R.id.frag_a4_1_pullgrid);
        pull.setRefreshing(); // a pull-up past the last page ends its loading
        TestServer.waitFor(() -> !pull.isRefreshing());
        // After the pull, the grid holds exactly the two products matching "solder".
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Solder wire", ((SeaResEntity) grid.getAdapter().getItem(1)).getProduct_name());
        View wire = grid.getAdapter().getView(1, null, grid); // its price before, and the discount
        // The old price and the discount are joined with a space so one comparison covers both:
        // 25.00 and 8.0.
        assertEquals("25.00 8.0", ((TextView) wire.findViewById(R.id.gv_market_price)).getText() + " " + ((TextView) wire.findViewById(R.id.gv_discount)).getText());
        // Clicks position 1 with id 1 and no view, which reaches the grid's item listener
        // directly.
        grid.performItemClick(null, 1, 1);
        Intent product = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewShopxqActivity.class.getName(), product.getComponent().getClassName());
        // The product page receives the clicked item's productId, 2 for Solder wire.
        assertEquals("2", product.getStringExtra("productId"));
    }

    @Test
    public void priceAndSalesSortTheProductsAndTheDefaultTabListsThemAsFound() throws Exception {
        SearchResourceActivity screen = Robolectric.buildActivity(SearchResourceActivity.class,
                new Intent().putExtra("content", "solder")).setup().get();
        GridView grid = ((PullToRefreshGridView) screen.findViewById(R.id.frag_a4_1_pullgrid)).getRefreshableView();
        TestServer.waitFor(() -> grid.getAdapter() != null);
        // The first tap on text2 starts a sorted load; the test waits for its progress dialog to
        // close so that the second tap is not sent while the first is still in flight.
        screen.findViewById(R.id.text2).performClick();
        TestServer.waitFor(() -> !screen.progress.isShowing());
        // Only the order after the second tap is asserted: Solder wire first.
        screen.findViewById(R.id.text2).performClick();
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 2 && "Solder wire".equals(((SeaResEntity) grid.getAdapter().getItem(0)).getProduct_name()));
        // text1 lists the products in the server's order, with Soldering iron first.
        screen.findViewById(R.id.text1).performClick();
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 2 && "Soldering iron".equals(((SeaResEntity) grid.getAdapter().getItem(0)).getProduct_name()));
        // text3 also puts Solder wire first.
        screen.findViewById(R.id.text3).performClick();
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 2 && "Solder wire".equals(((SeaResEntity) grid.getAdapter().getItem(0)).getProduct_name()));
    }

    @Test
    public void filterByCategoryAndShopListsTheirProduct() throws Exception {
        SearchResourceActivity screen = Robolectric.buildActivity(SearchResourceActivity.class,
                new Intent().putExtra("content", "s")).setup().get();
        GridView grid = ((PullToRefreshGridView) screen.findViewById(R.id.frag_a4_1_pullgrid)).getRefreshableView();
        // The one-letter keyword matches three products, the starting point before filtering.
        TestServer.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        screen.findViewById(R.id.text4).performClick();
        // The popup's list holds rows of option grids; each option is picked by clicking a child
        // of a row's grid.
        ListView rows = screen.popupWindow.getContentView().findViewById(R.id.lv_pop);
        ((ViewGroup) rows.getAdapter().getView(0, null, rows).findViewById(R.id.gv_pop)).getChildAt(1).performClick();
        // Picking the first row's second option reloads the popup to three rows, and the next pick
        // depends on that third row existing.
        TestServer.waitFor(() -> rows.getAdapter().getCount() == 3);
        ((ViewGroup) rows.getAdapter().getView(2, null, rows).findViewById(R.id.gv_pop)).getChildAt(1).performClick();
        // sx_qd applies both picks, which narrows the grid to one product.
        screen.popupWindow.getContentView().findViewById(R.id.sx_qd).performClick();
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 1 && "Flux paste".equals(((SeaResEntity) grid.getAdapter().getItem(0)).getProduct_name()));
    }

    @Test
    public void aKeywordWithoutProductsShowsTheEmptyPage() throws Exception {
        SearchResourceActivity screen = Robolectric.buildActivity(SearchResourceActivity.class,
                new Intent().putExtra("content", "hammer")).setup().get();

        // The empty page shows only after the reply for a keyword with no products.
        TestServer.waitFor(() -> screen.findViewById(R.id.search_empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.show_data_layout).getVisibility());
    }
}
