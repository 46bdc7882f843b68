/*
 * Tests a shop's page opened with "shop_zid" set to "1". A shared helper opens it and waits until
 * the shop's name has arrived. One test checks the list's rows and the two coupons. Another claims
 * a coupon while logged in, and a third expects the login screen when claiming while logged out.
 * Each test starts the test server and takes a token first.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.App;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.view.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

/** A shop's page, opened with its shop_zid as the older favourites and links open it. */
@RunWith(RobolectricTestRunner.class)
public class ShopstoreActivity2Test {

    /**
     * Runs before each test; the token is taken even for the logged-out case, which logs out
     * inside the test.
     */
    @Before
    public void startServer() throws Exception {
        TestServer.start();
        TestServer.token();
    }

    /**
     * Returns only once the name header shows the shop's name, so each test starts after the
     * page's first load.
     */
    private static ShopstoreActivity2 open() throws Exception {
        ShopstoreActivity2 screen = Robolectric.buildActivity(ShopstoreActivity2.class,
                new Intent().putExtra("shop_zid", "1")).setup().get();
        final TextView name = screen.findViewById(R.id.inc_seting_name);
        waitFor(() -> "Solder Corner".equals(name.getText().toString()));
        return screen;
    }

    @Test
    public void showsTheShopWithItsCouponsAndProducts() throws Exception {
        ShopstoreActivity2 screen = open();

        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list2)).getRefreshableView();
        ListAdapter rows = list.getAdapter();
        // the pull header, three headers (the shop, the tabs, its sales), then the products two a row
        assertEquals(5, rows.getCount());
        // Position 4 is the first product row after the four header rows; a fresh view is built
        // from the adapter instead of being taken from the screen.
        TextView first = rows.getView(4, null, list).findViewById(R.id.gridView_context);
        assertEquals("Soldering iron", first.getText().toString());
        // The shop offers two coupons in the horizontal list.
        assertEquals(2, ((HorizontalListView) screen.findViewById(R.id.huodong_quan)).getAdapter().getCount());
    }

    @Test
    public void aLoggedInUserClaimsACoupon() throws Exception {
        TestServer.loginAtPage("bob", "bob123");
        ShopstoreActivity2 screen = open();

        HorizontalListView coupons = screen.findViewById(R.id.huodong_quan);
        // Clicks the item at position 1, the second coupon, with no view; the claim's outcome
        // arrives as a toast.
        coupons.performItemClick(null, 1, 1);
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void claimingACouponWithoutALoginOpensTheLogin() throws Exception {
        // Logging out first means the claim finds no user, so the login screen starts at once
        // without waiting.
        App.getInstance().logout();
        ShopstoreActivity2 screen = open();

        HorizontalListView coupons = screen.findViewById(R.id.huodong_quan);
        coupons.performItemClick(null, 0, 0);
        assertEquals(LoginActivity.class.getName(), startedScreen(screen).getComponent().getClassName());
    }
}
