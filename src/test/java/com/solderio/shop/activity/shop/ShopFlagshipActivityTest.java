/*
 * Checks the flagship-store screens against the test server's data. The first test opens
 * ShopFlagshipActivity with a "colors" extra of 2 and waits for two category tabs. It then checks
 * the first tab's one shop cell, and that its product picture and shop picture start the product
 * and brand-shop screens with id "1". The second test opens ShopFlagship2Activity for category "2"
 * and waits for two shops. A refresh then toasts 已经没有更多数据 and adds nothing. Loading is
 * asynchronous, so each check first waits on a condition.
 */
package com.solderio.shop.activity.shop;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** 旗舰店: the categories as tabs with the shops selling in each (opened as the brand list's "more" does), and one category's grid. */
@RunWith(RobolectricTestRunner.class)
public class ShopFlagshipActivityTest {

    /**
     * Runs before each test, ahead of building any screen.
     */
    @Before
    public void server() throws Exception {
        TestServer.token();
    }

    @Test
    public void listsEachCategorysShopsAndOpensAShopAndAProduct() throws Exception {
        // setup() takes the activity through create, start and resume, so its first load is
        // already under way when get() returns.
        ShopFlagshipActivity screen = Robolectric.buildActivity(ShopFlagshipActivity.class,
                new Intent().putExtra("colors", 2)).setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
        // The tab titles come from the loaded categories, so the page count is awaited before
        // reading page 1's title, "Supplies".
        TestServer.waitFor(() -> pager.getAdapter().getCount() == 2);
        assertEquals("Supplies", pager.getAdapter().getPageTitle(1).toString());
        assertEquals("旗舰店", ((TextView) screen.findViewById(R.id.top_tittle)).getText().toString());

        // pager.getChildAt(0) is the first tab's page; its grid fills after its own load, so that
        // is awaited separately.
        TestServer.waitFor(() -> grid(pager.getChildAt(0)).getAdapter().getCount() == 1);
        // Tools: Solder Corner with its soldering iron
        View shop = grid(pager.getChildAt(0)).getAdapter().getView(0, null, grid(pager.getChildAt(0)));
        assertEquals("Soldering iron", ((TextView) shop.findViewById(R.id.text1)).getText().toString());
        assertEquals("¥129", ((TextView) shop.findViewById(R.id.money1)).getText().toString());
        // This shop's cell leaves its layout2 block hidden.
        assertEquals(View.GONE, shop.findViewById(R.id.layout2).getVisibility());

        // startedScreen reads the intent the screen just started, so each tap is checked before
        // the next one.
        tap(shop.findViewById(R.id.img1));
        Intent product = startedScreen(screen);
        assertEquals(ShopxqActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1", product.getStringExtra("product_id"));
        tap(shop.findViewById(R.id.img));
        Intent brand = startedScreen(screen);
        assertEquals(BrandShopDetailActivity.class.getName(), brand.getComponent().getClassName());
        // The brand screen gets the shop under both extras, each "1".
        assertEquals("1", brand.getStringExtra("shop_zid"));
        assertEquals("1", brand.getStringExtra("shop_id"));
    }

    @Test
    public void aCategorysGridSaysWhenThereIsNoMore() throws Exception {
        // Here the category comes as the string extra "ID", not as an int.
        ShopFlagship2Activity screen = Robolectric.buildActivity(ShopFlagship2Activity.class,
                new Intent().putExtra("ID", "2")).setup().get();
        PullToRefreshGridView grid = (PullToRefreshGridView) screen.findViewById(R.id.MyGrid);
        // getRefreshableView is the GridView that the pull-to-refresh wrapper holds.
        TestServer.waitFor(() -> grid.getRefreshableView().getAdapter().getCount() == 2);
        ListAdapter shops = grid.getRefreshableView().getAdapter();
        View second = shops.getView(1, null, grid.getRefreshableView());
        assertEquals("Flux paste", ((TextView) second.findViewById(R.id.text1)).getText().toString());

        // Clearing old toasts means the wait below can only be met by this refresh.
        ShadowToast.reset();
        grid.setRefreshing();
        TestServer.waitFor(() -> "已经没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // The adapter read before the refresh still counts 2, so the empty next load appended
        // nothing.
        assertEquals(2, shops.getCount());
    }

    /**
     * Each tab's page holds its own MyGrid, so the lookup runs on the page view and not on the
     * activity.
     */
    private static GridView grid(View page) {
        return ((PullToRefreshGridView) page.findViewById(R.id.MyGrid)).getRefreshableView();
    }
}
