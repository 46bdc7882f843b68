/*
 * Checks the nearby-shops list. Once it loads two rows, it shows the title, each shop's name,
 * address and sale count. A touch on a row starts NearShopDetailsActivity with that shop's
 * "shopId". A second test loads more, which returns an empty page: pageIndex goes to 2 but the
 * rows stay. A refresh then resets pageIndex to 1 and still shows two rows, not a doubled list.
 */
package com.solderio.shop.activity.shop.nearshop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NearShopActivityTest {

    /**
     * The server is started and then TestServer.token() runs before each test, in that order.
     */
    @Before
    public void signIn() throws Exception {
        TestServer.start();
        TestServer.token();
    }

    /**
     * The 360x640dp screen gives the RecyclerView real sizes, so its rows are laid out as children
     * and can be touched.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void listsTheNearbyShopsAndOpensOne() throws Exception {
        NearShopActivity screen = Robolectric.buildActivity(NearShopActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.shenbian_list);

        // getChildCount counts laid-out rows, so this waits for both shops to be drawn.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("我家附近", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Solder Corner", ((TextView) list.getChildAt(0).findViewById(R.id.shop_name)).getText().toString());
        assertEquals("9 River Road", ((TextView) list.getChildAt(1).findViewById(R.id.tv_shop_address)).getText().toString());
        // The sale count shows as the bare number "86".
        assertEquals("86", ((TextView) list.getChildAt(1).findViewById(R.id.tv_sale_number)).getText().toString());

        touch(list.getChildAt(0)); // a row lies whole in the window below the title

        Intent opened = startedScreen(screen);
        assertEquals(NearShopDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The row's shop id goes as a string extra under "shopId".
        assertEquals("1", opened.getStringExtra("shopId"));
    }

    @Test
    public void anEmptyNextPageKeepsTheListAndARefreshDoesNotRepeatIt() throws Exception {
        NearShopActivity screen = Robolectric.buildActivity(NearShopActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.shenbian_list);
        waitFor(() -> list.getChildCount() == 2);

        // onLoadMore is called directly instead of scrolling; the next page is empty.
        screen.onLoadMore();
        settle();
        // pageIndex still advances from 1 to 2 even though the page added no rows.
        assertEquals(2, screen.pageIndex);
        assertEquals(2, list.getChildCount());

        // A refresh goes back to page 1 and replaces the list, so the count stays 2 and Solder
        // Corner stays first.
        screen.onRefresh();
        settle();
        assertEquals(1, screen.pageIndex);
        assertEquals(2, list.getChildCount());
        assertEquals("Solder Corner", ((TextView) list.getChildAt(0).findViewById(R.id.shop_name)).getText().toString());
    }
}
