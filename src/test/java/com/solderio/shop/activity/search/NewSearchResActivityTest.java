/*
 * Drives the results grid in its two modes, chosen by the intent extra: a category "id" or a
 * keyword "content". Loads answer after setup, so each step polls the adapter with waitFor until
 * the expected rows appear. The server is started and a token taken before each test. The category
 * test taps the text2 and text3 sort controls and checks which product comes first, then opens a
 * product. The keyword tests cover paging by pull and the empty view.
 */
package com.solderio.shop.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.product.NewShopxqActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The search and category results grid, opened from the boutique hall's category with its id, or with a keyword. */
@RunWith(RobolectricTestRunner.class)
public class NewSearchResActivityTest {

    @Before
    public void startServer() throws Exception {
        TestServer.start();
        TestServer.token();
    }

    /**
     * Builds a fresh row for the position and reads its product name; callers use it only after a
     * wait has shown the adapter is set.
     */
    private static String name(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_product_name_item)).getText().toString();
    }

    @Test
    public void categoryShowsItsProductsSortedByPriceAndOpensOne() throws Exception {
        NewSearchResActivity screen = Robolectric.buildActivity(NewSearchResActivity.class,
                new Intent().putExtra("id", "2")).setup().get();
        final GridView grid = ((PullToRefreshGridView) screen.findViewById(R.id.frag_a4_1_pullgrid)).getRefreshableView();
        // The category's products arrive after setup, so the test polls until the adapter holds
        // both.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals("Solder wire", name(grid, 0));
        assertEquals("25.00", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_product_market_price_item)).getText().toString());

        // The first tap of text2 keeps Solder wire in front.
        screen.findViewById(R.id.text2).performClick();
        waitFor(() -> grid.getAdapter().getCount() == 2 && "Solder wire".equals(name(grid, 0)));
        // A second tap on the same control flips the order, so Flux paste moves to the first row.
        screen.findViewById(R.id.text2).performClick();
        waitFor(() -> grid.getAdapter().getCount() == 2 && "Flux paste".equals(name(grid, 0)));

        // Row 0 is now Flux paste, and clicking it starts the product page with that product's id
        // "3".
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewShopxqActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("productId"));

        // text3 gives an order with Solder wire first again, after the descending price order.
        screen.findViewById(R.id.text3).performClick();
        waitFor(() -> grid.getAdapter().getCount() == 2 && "Solder wire".equals(name(grid, 0)));
    }

    @Test
    public void keywordPullUpsKeepTheFoundAndASortStartsFromTheFirstPage() throws Exception {
        NewSearchResActivity screen = Robolectric.buildActivity(NewSearchResActivity.class,
                new Intent().putExtra("content", "solder")).setup().get();
        PullToRefreshGridView pull = (PullToRefreshGridView) screen.findViewById(R.id.frag_a4_1_pullgrid);
        final GridView grid = pull.getRefreshableView();
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        pull.setRefreshing(); // page 1, the first page again
        waitFor(() -> !pull.isRefreshing());
        // The count stays at two, so reloading the first page replaces the rows rather than
        // appending them.
        assertEquals(2, grid.getAdapter().getCount());
        pull.setRefreshing(); // page 2, past the last
        waitFor(() -> !pull.isRefreshing());

        // Even after a pull past the last page, a sort shows both products with Solder wire first,
        // so the sort reloads from page one rather than the exhausted page.
        screen.findViewById(R.id.text3).performClick();
        waitFor(() -> grid.getAdapter().getCount() == 2 && "Solder wire".equals(name(grid, 0)));
    }

    @Test
    public void keywordWithoutMatchesShowsTheEmptyView() throws Exception {
        NewSearchResActivity screen = Robolectric.buildActivity(NewSearchResActivity.class,
                new Intent().putExtra("content", "anvil")).setup().get();
        // A keyword with no matches leaves the grid empty and shows the empty layout once the
        // answer arrives.
        waitFor(() -> screen.findViewById(R.id.search_empty_layout).getVisibility() == View.VISIBLE);
    }
}
