/*
 * Drives the older favourites screen for bob. A shop is collected on its scenic page, then shown
 * on the shops tab, opened, and deleted in edit mode. A product collected through the API is shown
 * on the goods tab and opened. The test then deletes with nothing checked and expects a no-data
 * toast. Every list's position 0 is the pull-to-refresh header, so the first favourite is at
 * position 1.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.entity.Favorite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

/** The older favourites: goods and shops tabs of the logged-in user's favourites. */
@RunWith(RobolectricTestRunner.class)
public class ScActivityTest {

    @Before
    public void logIn() throws Exception {
        // Logs bob in before each test, so the favourites belong to that session.
        TestServer.loginAtPage("bob", "bob123");
    }

    @Test
    public void listsTheCollectedShopAndOpensIt() throws Exception {
        // bob collects the scenic shop 2 on its page
        JingDianYouActivity spot = Robolectric.buildActivity(JingDianYouActivity.class,
                new Intent().putExtra("shop_zid", "2").putExtra("trip", "1")).setup().get();
        // Collects shop 2 from its own page, so the favourites list has a shop to show.
        tap(spot.findViewById(R.id.act_c3_shenbian_list_shoucang));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        ScActivity screen = Robolectric.buildActivity(ScActivity.class).setup().get();
        // Switches to the shops tab; the shop list loads only after this tap.
        tap(screen.findViewById(R.id.act_wode_shou_cang_rl02));
        final ListView shops = ((PullToRefreshListView) screen.findViewById(R.id.lv_shop)).getRefreshableView();
        // A count above 1 means at least one shop besides the header.
        waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getCount() > 1);

        assertEquals("Tin & Flux", ((TextView) shops.getAdapter().getView(1, null, shops).findViewById(R.id.tv_name)).getText().toString());
        // row 1: the first shop below the list's pull header
        shops.performItemClick(null, 1, 1);
        Intent opened = startedScreen(screen);
        assertEquals(ShopstoreActivity2.class.getName(), opened.getComponent().getClassName());
        // The shop screen receives the favourite's shop id.
        assertEquals("2", opened.getStringExtra("shop_zid"));

        // let it go again: chosen in edit mode and deleted
        tap(screen.findViewById(R.id.tv_edit));
        ((Favorite) shops.getAdapter().getItem(1)).isCheck = true;
        tap(screen.findViewById(R.id.btn_delete));
        // The delete goes to the server; settle lets the list reload before the count is read.
        settle();
        assertEquals(1, shops.getAdapter().getCount()); // the pull header alone
    }

    @Test
    public void listsTheCollectedGoodsAndOpensOne() throws Exception {
        // Collects product 1 directly through the API; the same request is posted again at the end
        // to undo it.
        TestServer.post("http://userapi.mall.example/user/Collectpro", "uid=1002&product_id=1");
        ScActivity screen = Robolectric.buildActivity(ScActivity.class).setup().get();
        // The goods list is the tab shown on opening, so no tab tap is needed.
        final ListView goods = ((PullToRefreshListView) screen.findViewById(R.id.all_order_list)).getRefreshableView();
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 1);
        assertEquals("1", ((Favorite) goods.getAdapter().getItem(1)).product_id);

        // Position 1 and id 1 select the first product below the header.
        goods.performItemClick(null, 1, 1);
        Intent opened = startedScreen(screen);
        assertEquals(ShopxqActivity.class.getName(), opened.getComponent().getClassName());
        // The product screen receives the favourite's product id.
        assertEquals("1", opened.getStringExtra("product_id"));
        TestServer.post("http://userapi.mall.example/user/Collectpro", "uid=1002&product_id=1"); // let it go again
    }

    @Test
    public void deletingWithNoGoodsListedSaysSo() throws Exception {
        ScActivity screen = Robolectric.buildActivity(ScActivity.class).setup().get();
        settle();
        tap(screen.findViewById(R.id.tv_edit));
        tap(screen.findViewById(R.id.btn_delete));
        // With no products checked, delete answers this toast instead of calling the server.
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
    }
}
