/*
 * Drives the mother-and-baby shop screen through Robolectric against the local test server. It
 * logs in, opens the channel from a special page's link, taps the first shop row, and builds the
 * shop screen from the intent that tap started. It then checks the shop's categories and products
 * and narrows the products by tapping a category. Next it opens a product and taps the shop's
 * logo, checking each started intent's target and extras. A second check builds the screen with no
 * intent and expects the no-categories toast.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.shop.ShopDetailOfMotherBabyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.DistributorSteps.specialPage;
import static com.solderio.shop.DistributorSteps.tapLink;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;

/** 母婴店铺 (opened from a shop's row of the mother-and-baby channel): its categories and products, its logo opening the shop. */
@RunWith(RobolectricTestRunner.class)
public class MomBabyShopActivityTest {

    /**
     * Runs before each test method, so TestServer.token is called before any screen below is
     * built.
     */
    @Before
    public void server() throws Exception {
        TestServer.token();
    }

    /**
     * Joins the name of every row that has a tv_shop_name view, each followed by a semicolon, so
     * two products read as "Soldering iron;Solder wire;". Rows without that view, such as the pull
     * header, add nothing.
     */
    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        ListAdapter products = list.getAdapter();
        // The null check lets waitFor lambdas call this before the list has an adapter, giving the
        // empty string instead of failing.
        for (int i = 0; products != null && i < products.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so the names come from the
            // adapter's data rather than from laid-out children.
            View row = products.getView(i, null, list);
            if (row.findViewById(R.id.tv_shop_name) != null) {
                names.append(((TextView) row.findViewById(R.id.tv_shop_name)).getText()).append(';');
            }
        }
        return names.toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCategoryNarrowsTheShopsProductsAndOneOpens() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        MomBabyActivity channel = Robolectric.buildActivity(MomBabyActivity.class, tapLink(specialPage(), 2)).setup().get();
        ListView shops = ((PullToRefreshListView) channel.findViewById(R.id.pull_lv)).getRefreshableView();
        // Counts only data rows: the adapter count minus the list's header views must reach 2
        // shops.
        TestServer.waitFor(() -> shops.getAdapter().getCount() - shops.getHeaderViewsCount() == 2);
        // Turns the first shop's adapter position into a child index: with 1 header and first
        // visible position 0, child 1 is the first shop row.
        touch(shops.getChildAt(shops.getHeaderViewsCount() - shops.getFirstVisiblePosition())); // Solder Corner's row
        // startedScreen takes the intent the row tap started, so the shop screen gets exactly the
        // extras that row passed.
        MomBabyShopActivity screen = Robolectric.buildActivity(MomBabyShopActivity.class, startedScreen(channel)).setup().get();
        ListView categories = (ListView) screen.findViewById(R.id.list_sort);
        ListView products = ((PullToRefreshListView) screen.findViewById(R.id.list_shop)).getRefreshableView();
        // The categories adapter stays null until the server answers, hence the null check before
        // the count.
        TestServer.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 3);
        assertEquals("Supplies", ((TextView) categories.getAdapter().getView(2, null, categories).findViewById(R.id.tv_mb_type)).getText().toString());
        assertEquals("Soldering iron;Solder wire;", names(products));

        // Position and id 2 pick the third category, Supplies; the product list reloads later, so
        // waitFor polls names until only Solder wire is left.
        categories.performItemClick(categories.getAdapter().getView(2, null, categories), 2, 2);
        TestServer.waitFor(() -> names(products).equals("Solder wire;"));

        // position 1: the first product below the list's pull header
        products.performItemClick(products.getAdapter().getView(1, null, products), 1, 1);
        Intent product = startedScreen(screen);
        assertEquals(ShopDetailOfMotherBabyActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("2", product.getStringExtra("productId"));
        // Built from the started intent, the detail page fetches by the productId "2" it carries,
        // and waitFor polls until that product's name shows.
        ShopDetailOfMotherBabyActivity page = Robolectric.buildActivity(ShopDetailOfMotherBabyActivity.class, product).setup().get();
        TestServer.waitFor(() -> "Solder wire".equals(((TextView) page.findViewById(R.id.txt_product_name)).getText().toString()));

        touch(screen.findViewById(R.id.img_mb_shop)); // the shop's logo, handed on by the channel's row
        Intent info = startedScreen(screen);
        assertEquals(MuYingB5.class.getName(), info.getComponent().getClassName());
        assertEquals("1", info.getStringExtra("shop_zid"));
    }

    @Test
    public void withoutAShopItSaysThereAreNoCategories() {
        // With no intent extras, the screen has no shop whose categories it could load.
        Robolectric.buildActivity(MomBabyShopActivity.class).setup();
        assertEquals("该店没有商品分类", ShadowToast.getTextOfLatestToast());
    }
}
