/*
 * Checks the favourites screen by first collecting items on the product, service and shop pages,
 * then opening it fresh through favourites(). Each test signs in through the login page and then
 * by phone before any collect tap. The screen's view pager holds the product list at position 0
 * and the shop list at position 1. They are found by the FragmentPagerAdapter tag
 * "android:switcher:<pager id>:<position>". Server calls are followed by settle() or a polled
 * waitFor, so later assertions see finished loads. Both lists sit under a pull header, so row
 * indices and counts are one above the item count.
 */
package com.solderio.shop.activity.shop;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.NewBrandShopDetailActivity;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.entity.Favorite;
import com.solderio.shop.fragment.collect.CollectProductFragment;
import com.solderio.shop.fragment.collect.CollectShopFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的收藏: the product collected on its page is listed; a service collected on its page is listed and opens; chosen in edit mode and deleted, it is let go; a collected shop opens. */
@RunWith(RobolectricTestRunner.class)
public class MemberFavoriteActivityTest {

    @Test
    public void listsTheCollectedProductAndLetsItGo() throws Exception {
        // Both logins run before the collect tap, so the product page posts the collect as a
        // signed-in member.
        TestServer.loginAtPage("alice", "alice123");
        TestServer.loginWithPhone("13800000001", "alice123");
        NewShopxqActivity product = Robolectric.buildActivity(NewShopxqActivity.class,
                new Intent().putExtra("productId", "1")).setup().get();
        settle();
        // The collect control on the product page adds product "1" to this member's favourites.
        product.findViewById(R.id.iv_collect_details).performClick();
        settle();

        MemberFavoriteActivity activity = favourites();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.all_order_list)).getRefreshableView();
        // More than one child is needed because child 0 is the pull header, not a favourite.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 1);
        ViewGroup row = (ViewGroup) list.getChildAt(1); // below the pull header
        assertEquals("Soldering iron", ((TextView) row.findViewById(R.id.tv_introduce)).getText().toString());
        // The price is shown with the currency sign and two decimals.
        assertEquals("￥129.00", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

        // In edit mode, delete with nothing checked only shows this toast and leaves the list as
        // it was.
        activity.findViewById(R.id.tv_edit).performClick();
        activity.findViewById(R.id.btn_delete).performClick();
        assertEquals("尚未选择要删除的商品,请在商品列表的左侧选中", ShadowToast.getTextOfLatestToast());

        ((CheckBox) row.getChildAt(0)).performClick();
        // The row's first child is its checkbox; once it is checked, delete removes the product.
        activity.findViewById(R.id.btn_delete).performClick();
        settle();
        assertEquals(1, list.getAdapter().getCount()); // the pull header alone
        // A new screen reloads from the server, so a count of one shows the removal reached the
        // server and not only the local list.
        MemberFavoriteActivity again = favourites();
        ListView listAgain = ((PullToRefreshListView) again.findViewById(R.id.all_order_list)).getRefreshableView();
        settle();
        assertEquals(1, listAgain.getAdapter().getCount());
    }

    @Test
    public void aPullDownAfterAPullUpListsTheProductCollectedSince() throws Exception {
        TestServer.loginAtPage("bob", "bob123");
        TestServer.loginWithPhone("13800000002", "bob123");
        MemberFavoriteActivity activity = favourites();
        settle();
        // Position 0 of the pager is the product fragment, whose pull callbacks are called
        // directly below.
        CollectProductFragment products = (CollectProductFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager_member + ":0");
        PullToRefreshListView pull = activity.findViewById(R.id.all_order_list);
        // The pull-up loads the next page before the new collect is made, so the list has moved
        // past page one.
        products.onPullUpToRefresh(pull);
        settle();
        // Product "2" is collected only after the list has loaded, so the first load cannot show
        // it.
        NewShopxqActivity product = Robolectric.buildActivity(NewShopxqActivity.class, new Intent().putExtra("productId", "2")).setup().get();
        settle();
        product.findViewById(R.id.iv_collect_details).performClick();
        settle();

        products.onPullDownToRefresh(pull);
        settle();
        // A count of two means the pull-down reloaded from the first page and picked up the later
        // collect.
        assertEquals(2, pull.getRefreshableView().getAdapter().getCount()); // the pull header and the product
    }

    @Test
    public void listsAServiceCollectedOnItsPageAndOpensIt() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        TestServer.loginWithPhone("13800000001", "alice123");
        // This service page takes its id as "product_id", unlike the product page's "productId".
        ShopxqActivity service = Robolectric.buildActivity(ShopxqActivity.class,
                new Intent().putExtra("product_id", "4")).setup().get();
        settle();
        // The shoucang control collects the service for the signed-in member.
        service.findViewById(R.id.shoucang).performClick();
        settle();

        MemberFavoriteActivity activity = favourites();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.all_order_list)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 1);
        View row = list.getChildAt(1); // below the pull header
        assertEquals("Soldering lesson", ((TextView) row.findViewById(R.id.tv_introduce)).getText().toString());
        // Position and id 1 skip the pull header to click the collected service's row.
        list.performItemClick(row, 1, 1);
        // The intent the favourites screen started opens the product page, which shows the same
        // service by name.
        NewShopxqActivity page = Robolectric.buildActivity(NewShopxqActivity.class, startedScreen(activity)).setup().get();
        settle();
        assertEquals("Soldering lesson", ((TextView) page.findViewById(R.id.txt_product_name)).getText().toString());
        // Uncollecting at the end leaves this account's favourites as they were before the test.
        page.findViewById(R.id.iv_collect_details).performClick(); // let it go again
        settle();
    }

    @Test
    public void aCollectedShopOpensItsPage() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        TestServer.loginWithPhone("13800000001", "alice123");
        // The store page is opened for shop "2" with trip "0", and its xuan control collects the
        // shop.
        ShopstoreActivity3 store = Robolectric.buildActivity(ShopstoreActivity3.class,
                new Intent().putExtra("shop_zid", "2").putExtra("trip", "0")).setup().get();
        settle();
        store.findViewById(R.id.frag_a4_3_xuan).performClick();
        settle();

        MemberFavoriteActivity activity = favourites();
        final ListView shops = ((PullToRefreshListView) activity.findViewById(R.id.lv_shop)).getRefreshableView();
        // The shop list waits for a row beyond the pull header before its count is taken.
        TestServer.waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getCount() > 1);
        int listed = shops.getAdapter().getCount();
        ((CollectShopFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager_member + ":1"))
                .onPullDownToRefresh(null);
        settle();
        assertEquals(listed, shops.getAdapter().getCount()); // a pull-down lists each shop once
        assertEquals("http://p0.mall.example/Uploads/shop2.png", ((Favorite) shops.getAdapter().getItem(1)).mastermap); // its logo
        shops.performItemClick(shops.getAdapter().getView(1, null, shops), 1, 1); // below the pull header
        Intent opened = startedScreen(activity);
        // The captured intent opens the shop's detail page, whose name confirms the right shop was
        // opened.
        NewBrandShopDetailActivity shop = Robolectric.buildActivity(NewBrandShopDetailActivity.class, opened).setup().get();
        settle();
        assertEquals("Tin & Flux", ((TextView) shop.findViewById(R.id.tv_shopname)).getText().toString());
    }

    /** A shop let go on its page after 我的收藏 listed it leaves the shops tab at a pull down. */
    @Test
    public void aPullDownDropsAShopLetGoSince() throws Exception {
        TestServer.loginAtPage("bob", "bob123");
        TestServer.loginWithPhone("13800000002", "bob123");
        ShopstoreActivity3 store = Robolectric.buildActivity(ShopstoreActivity3.class,
                new Intent().putExtra("shop_zid", "1").putExtra("trip", "0")).setup().get();
        settle();
        store.findViewById(R.id.frag_a4_3_xuan).performClick();
        // The uncollect control appears only once the collect has succeeded, so its visibility
        // shows the collect finished.
        TestServer.waitFor(() -> store.findViewById(R.id.frag_a4_3_xuans).getVisibility() == View.VISIBLE);

        MemberFavoriteActivity activity = favourites();
        // The second tab of the tab strip is touched so the shops tab is selected the way a user
        // would.
        touch(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabLayout_favorite)).getChildAt(0)).getChildAt(1)); // 店铺
        PullToRefreshListView pull = activity.findViewById(R.id.lv_shop);
        TestServer.waitFor(() -> pull.getRefreshableView().getAdapter() != null && pull.getRefreshableView().getAdapter().getCount() > 1);
        // The count is recorded while the shop is still listed, before it is let go below.
        int listed = pull.getRefreshableView().getAdapter().getCount();
        store.findViewById(R.id.frag_a4_3_xuans).performClick(); // let go on its page
        // The collect control shows again only after the uncollect succeeds, so the list cannot
        // refresh before the server has changed.
        TestServer.waitFor(() -> store.findViewById(R.id.frag_a4_3_xuan).getVisibility() == View.VISIBLE);

        // A real drag is built from one down event, two downward moves totalling 400 pixels and an
        // up event, all with the same timestamps. It is enough to make the view start refreshing,
        // as the next assertion checks.
        long now = SystemClock.uptimeMillis();
        int y = pull.getHeight() / 2;
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y + 50}, {MotionEvent.ACTION_MOVE, y + 400}, {MotionEvent.ACTION_UP, y + 400}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], 10, e[1], 0));
        }
        assertTrue(pull.isRefreshing());
        TestServer.waitFor(() -> !pull.isRefreshing());
        // One row fewer shows the pull-down dropped the shop that was let go.
        assertEquals(listed - 1, pull.getRefreshableView().getAdapter().getCount());
    }

    /** 我的收藏, opened as the member centre opens it. */
    private static MemberFavoriteActivity favourites() {
        // Each call builds a new activity from an explicit intent, so its lists always load fresh
        // from the server.
        return Robolectric.buildActivity(MemberFavoriteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MemberFavoriteActivity.class)).setup().get();
    }
}
