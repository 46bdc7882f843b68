/*
 * Checks the shop details screen for shop "1", with a page login before each test. open() builds
 * the screen and polls until the evaluations list holds more than its header and the product strip
 * has rows, so every test starts from a loaded screen. Taps go through tap(), and the intent each
 * tap starts is read with startedScreen(). The tests cover the shown terms, products and
 * evaluations, collecting as a member or being sent to login as a guest, and the branch list
 * reached from the shop.
 */
package com.solderio.shop.activity.shop;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.account.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;

/** 店铺详情 (opened with shop_zid and trip) and its other branches (查看分店). */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailsActivityTest {

    @Before
    public void login() throws Exception {
        TestServer.loginAtPage("bob", "bob123");
    }

    private ShopDetailsActivity open() throws Exception {
        ShopDetailsActivity screen = Robolectric.buildActivity(ShopDetailsActivity.class,
                new Intent().putExtra("shop_zid", "1").putExtra("trip", "0")).setup().get();
        // Both lists must be filled before the screen is returned. The product strip is
        // null-checked before its children are counted.
        TestServer.waitFor(() -> ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount() > 1
                && ((LinearLayout) screen.findViewById(R.id.product_list)) != null
                && ((LinearLayout) screen.findViewById(R.id.product_list)).getChildCount() > 0);
        return screen;
    }

    @Test
    public void showsTheShopItsTermsAndProductsAndOpensAProduct() throws Exception {
        ShopDetailsActivity screen = open();
        assertEquals("Solder Corner", ((TextView) screen.findViewById(R.id.shop_name)).getText().toString());
        assertEquals("满80减10", ((TextView) screen.findViewById(R.id.daodianfu_text)).getText().toString());
        assertEquals("每天0点到24点", ((TextView) screen.findViewById(R.id.time)).getText().toString());
        assertEquals(4.5f, ((RatingBar) screen.findViewById(R.id.ratingbar)).getRating(), 0.01f);
        LinearLayout products = (LinearLayout) screen.findViewById(R.id.product_list);
        // The strip holds two children, and the product read is the second one.
        assertEquals(2, products.getChildCount());
        assertEquals("Solder wire", ((TextView) products.getChildAt(1).findViewById(R.id.product_name)).getText().toString());
        // The product's ad text and market price are joined with a space, so one assertion checks
        // both.
        assertEquals("Lead-free, 0.8 mm 25.00", ((TextView) products.getChildAt(1).findViewById(R.id.product_ad)).getText() + " " + ((TextView) products.getChildAt(1).findViewById(R.id.market_price)).getText());
        // header + the shop's two evaluations
        assertEquals(3, ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount());

        // Tapping the product row starts the service page with that product's id "2".
        tap(products.getChildAt(1));
        Intent product = startedScreen(screen);
        assertEquals(ShopxqActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("2", product.getStringExtra("product_id"));

        // The phone login is added on top of the page login from setup before collecting.
        TestServer.loginWithPhone("13800000002", "bob123");
        tap(screen.findViewById(R.id.act_c3_shenbian_list_shoucang));
        // The collect answer arrives later, so the success toast is polled rather than read at
        // once.
        TestServer.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(screen.findViewById(R.id.ll_daodianfu)); // 到店付 opens the pay screen of this shop
        Intent pay = startedScreen(screen);
        assertEquals("Solder Corner", pay.getStringExtra("shop_name"));
        assertEquals("http://p0.mall.example/Uploads/shop1.png", pay.getStringExtra("shop_img")); // its logo
    }

    @Test
    public void aGuestIsSentToLoginToCollect() throws Exception {
        // Logging out after the setup login makes this a guest visit.
        App.getInstance().logout();
        ShopDetailsActivity screen = open();
        tap(screen.findViewById(R.id.act_c3_shenbian_list_shoucang));
        // As a guest, the collect tap starts the login screen instead of collecting.
        assertEquals(LoginActivity.class.getName(), startedScreen(screen).getComponent().getClassName());
    }

    @Test
    public void branchesListTheShopsOtherBranchesAndOpenOne() throws Exception {
        ShopDetailsActivity shop = open();
        TextView fendian = (TextView) shop.findViewById(R.id.act_c3_shenbian_list_tv_chankanfendian);
        assertEquals("查看分店", fendian.getText().toString());
        // Tapping the branches text starts the branch list for this shop.
        tap(fendian);
        Intent branches = startedScreen(shop);
        assertEquals(ShopBranchListActivity.class.getName(), branches.getComponent().getClassName());
        ShopBranchListActivity screen = Robolectric.buildActivity(ShopBranchListActivity.class, branches).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listview);
        // Only the adapter is awaited; its first row is then read at once.
        TestServer.waitFor(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Solder Corner East", ((TextView) row.findViewById(R.id.shop_name)).getText().toString());
        // The branch's distance is shown in kilometres with one decimal.
        assertEquals("2.4km", ((TextView) row.findViewById(R.id.distance)).getText().toString());

        // The row's fendian control opens the store page with shop_zid "1".
        tap(row.findViewById(R.id.fendian));
        Intent store = startedScreen(screen);
        assertEquals(ShopstoreActivity3.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("shop_zid"));
    }
}
