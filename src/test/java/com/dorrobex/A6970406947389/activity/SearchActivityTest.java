/*
 * Opens the older search menu against a freshly started test server. The category list loads from
 * the server. Tapping a category fills the brand grid on the right. Tapping a brand starts the
 * results screen with that brand's id and a "wt" marker. The search box opens the history search
 * screen, with the caller's name.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.search.FirstHisSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older search menu: categories on the left, their types and brands on the right. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void startServer() throws Exception {
        // Starts the test server and gets a token before each test, so each screen starts with a
        // live backend.
        TestServer.start();
        TestServer.token();
    }

    /**
     * Inflates a fresh row through the adapter with a null convertView and reads one TextView from
     * it, so text is checked on bound rows even when they are not on screen.
     */
    private static String text(android.widget.AdapterView<?> list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void categoryShowsItsTypesAndBrandsAndABrandOpensItsProducts() throws Exception {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        final ListView categories = screen.findViewById(R.id.search_sort);
        // Categories arrive asynchronously; the adapter is only set once they have loaded.
        waitFor(() -> categories.getAdapter() != null);
        assertEquals(2, categories.getAdapter().getCount());
        assertEquals("Supplies", text(categories, 1, R.id.tv_mb_type));

        // Taps the second category, passing its own row view as the clicked view.
        categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);
        GridView brands = screen.findViewById(R.id.search_grid2);
        // The brand grid is read right after the tap, with no wait.
        assertEquals(2, brands.getAdapter().getCount());
        assertEquals("Tin & Flux", text(brands, 1, R.id.search_list_name));

        brands.performItemClick(brands.getAdapter().getView(1, null, brands), 1, 1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchResActivity.class.getName(), next.getComponent().getClassName());
        // "wt" must be "1" and brand_id "2" for the second brand of the second category.
        assertEquals("1", next.getStringExtra("wt"));
        assertEquals("2", next.getStringExtra("brand_id"));
    }

    @Test
    public void searchBoxOpensTheSearchScreen() throws Exception {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        screen.findViewById(R.id.search_shop).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FirstHisSearchActivity.class.getName(), next.getComponent().getClassName());
        // The search screen receives the caller's name under "activity".
        assertEquals("SearchActivity", next.getStringExtra("activity"));
    }
}
