/*
 * Runs the same two scenarios against MydActivitys and MuYingHomeActivitys, each opened with vipid
 * 7 after a login. The first lists the sale and opens a product, with the price order chosen and
 * dropped. The second chooses the sales order after the price order. The shared steps are private
 * static methods that take the activity class, so each screen's tests only pick the class. Every
 * order change reloads the list, so each step waits for the four adapter rows again before reading
 * the first item.
 */
package com.solderio.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.Touch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static org.junit.Assert.assertEquals;

/** MydActivitys and MuYingHomeActivitys: a sale's goods by its vipid, a product opened, the price order chosen (cheapest first) and dropped. */
@RunWith(RobolectricTestRunner.class)
public class SaleVariantsTest {

    @Before
    public void login() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
    }

    private static void listsTheSaleAndOpensAProduct(Class<? extends Activity> screenClass) throws Exception {
        Activity screen = Robolectric.buildActivity(screenClass, new Intent().putExtra("vipid", "7")).setup().get();
        PullToRefreshListView goods = screen.findViewById(R.id.frag_a4_1_pullgrid);
        ListView list = goods.getRefreshableView();
        // Three products at two a row make two rows. With the pull header and the banner that
        // makes four, and position 2 is the first product row.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2 + 2); // the pull header, the banner, two rows

        // The first row's left item: the sale's first product.
        list.getAdapter().getView(2, null, list).findViewById(R.id.L1).performClick();
        // L1 is the row's left item, and its productId extra names the product shown there.
        Intent product = startedScreen(screen);
        assertEquals("1", product.getStringExtra("productId"));

        // 价格 puts the cheapest first (the sale lists its dearest first); tapped again it is no longer chosen.
        TextView price = screen.findViewById(R.id.text2);
        tap(price);
        // Blue marks the chosen order.
        assertEquals(screen.getResources().getColor(R.color.msd_blue), price.getCurrentTextColor());
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2 + 2);
        list.getAdapter().getView(2, null, list).findViewById(R.id.L1).performClick();
        // Product 3 is the cheapest and product 1 the dearest.
        assertEquals("3", startedScreen(screen).getStringExtra("productId"));
        tap(price);
        // Tapped again, 价格 goes back to black, no longer chosen.
        assertEquals(screen.getResources().getColor(R.color.msd_black), price.getCurrentTextColor());
    }

    /** 价格 chosen, then 销量: the best selling first (product 2), no longer the cheapest (product 3). */
    private static void salesOrderAfterThePriceOrder(Class<? extends Activity> screenClass) throws Exception {
        Activity screen = Robolectric.buildActivity(screenClass, new Intent().putExtra("vipid", "7")).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.frag_a4_1_pullgrid)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2 + 2);
        // text2 is 价格 and text3 is 销量.
        Touch.touch(screen.findViewById(R.id.text2));
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2 + 2);
        Touch.touch(screen.findViewById(R.id.text3));
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2 + 2);

        list.getAdapter().getView(2, null, list).findViewById(R.id.L1).performClick();
        // Product 2 rather than product 3 shows that choosing 销量 dropped the price order.
        assertEquals("2", startedScreen(screen).getStringExtra("productId"));
    }

    /**
     * These two tests run at w360dp-h640dp and tap with Touch, while the others use performClick.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void mydSortsBySalesAfterPrice() throws Exception {
        salesOrderAfterThePriceOrder(MydActivitys.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void muYingHomeSortsBySalesAfterPrice() throws Exception {
        salesOrderAfterThePriceOrder(MuYingHomeActivitys.class);
    }

    @Test
    public void mydListsTheSale() throws Exception {
        listsTheSaleAndOpensAProduct(MydActivitys.class);
    }

    @Test
    public void muYingHomeListsTheSale() throws Exception {
        listsTheSaleAndOpensAProduct(MuYingHomeActivitys.class);
    }
}
