package com.solderio.shop.activity.shop;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.NewBrandShopDetailActivity;
import com.solderio.shop.dataService.ApiService;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.solderio.shop.GoodsSteps.search;
import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 店铺: the shop pages show the shop from the server (the brand shop's info page too); the store page lists its products by price; both collect the shop for a signed-in user and share the shop's page. */
@RunWith(RobolectricTestRunner.class)
public class ShopPagesTest {

    @Before
    public void login() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
    }

    /** The text that the last share handed to the share chooser. */
    private static String sharedText() {
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void storeShowsTheShopAndCollectsIt() throws Exception {
        TestServer.loginWithPhone("13800000001", "alice123");
        ShopstoreActivity3 store = Robolectric.buildActivity(ShopstoreActivity3.class,
                new Intent().putExtra("shop_zid", "1").putExtra("trip", "0")).setup().get();
        settle();
        assertEquals("Solder Corner", ((TextView) store.findViewById(R.id.inc_seting_name)).getText().toString());
        store.findViewById(R.id.frag_a4_3_shou).performClick();
        assertEquals(true, sharedText().endsWith("/shop_zid/1"));
        for (int tap = 0; tap < 2; tap++) { // the price sort, falling, then rising
            store.findViewById(R.id.jiage_ll2).performClick();
            settle();
        }
        assertEquals("Solder wire", drawnNames(store).get(0).getText().toString());

        store.findViewById(R.id.frag_a4_3_xuan).performClick();
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, store.findViewById(R.id.frag_a4_3_xuans).getVisibility());
        assertEquals(View.GONE, store.findViewById(R.id.frag_a4_3_xuan).getVisibility());
    }

    /**
     * The product names that the store's grid draws, row by row (two a row), as the screen lays the
     * list out, scrolled down past the shop's header rows to the products.
     */
    private static List<TextView> drawnNames(ShopstoreActivity3 store) {
        ListView rows = ((PullToRefreshListView) store.findViewById(R.id.pull_refresh_list2)).getRefreshableView();
        rows.setSelection(rows.getHeaderViewsCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows.getHeight() > 0); // the page's other controls leave the list room on the test's screen
        List<TextView> names = new ArrayList<>();
        for (int row = 0; row < rows.getChildCount(); row++) {
            for (int id : new int[]{R.id.gridView_context, R.id.gridView_context2}) {
                TextView name = (TextView) rows.getChildAt(row).findViewById(id);
                if (name != null && name.isShown()) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    @Test
    public void storeSearchesItsProducts() throws Exception {
        ShopstoreActivity3 store = Robolectric.buildActivity(ShopstoreActivity3.class,
                new Intent().putExtra("shop_zid", "1").putExtra("trip", "0")).setup().get();
        settle();
        search(store, "wire");
        List<TextView> names = drawnNames(store);
        assertEquals(1, names.size());
        assertEquals("Solder wire", names.get(0).getText().toString());

        search(store, "Solder");
        names = drawnNames(store);
        assertEquals(2, names.size()); // one row of two: each product found once
        assertEquals("Soldering iron", names.get(0).getText().toString());
        assertEquals("Solder wire", names.get(1).getText().toString());
        tap((View) names.get(1).getParent()); // its cell opens its page
        Intent product = startedScreen(store);
        assertEquals(ShopxqActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("2", product.getStringExtra("product_id"));
    }

    @Test
    public void storeAsksAGuestToSignInBeforeCollecting() throws Exception {
        App.getInstance().logout();
        ShopstoreActivity3 store = Robolectric.buildActivity(ShopstoreActivity3.class,
                new Intent().putExtra("shop_zid", "1").putExtra("trip", "0")).setup().get();
        settle();
        store.findViewById(R.id.frag_a4_3_xuan).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brandShopsHomeTabShowsItsProductsAgainAfterTheOtherTabs() throws Exception {
        BrandShopDetailActivity brand = Robolectric.buildActivity(BrandShopDetailActivity.class,
                new Intent().putExtra("shop_zid", "1").putExtra("shop_id", "1")).setup().get();
        settle();
        tap(brand.findViewById(R.id.a5_3_tuwen_xiangqing02)); // all products
        settle();
        tap(brand.findViewById(R.id.a5_3_tuwen_xiangqing01)); // home
        settle();
        tap(brand.findViewById(R.id.a5_3_tuwen_xiangqing04)); // activities
        settle();
        tap(brand.findViewById(R.id.a5_3_tuwen_xiangqing01)); // home again
        settle();

        HeaderViewListAdapter grid = (HeaderViewListAdapter) ((PullToRefreshListView) brand.findViewById(R.id.pull_refresh_list2)).getRefreshableView().getAdapter();
        grid.getView(grid.getHeadersCount(), null, null).findViewById(R.id.L1).performClick();
        assertEquals(ShopxqActivity.class.getName(), startedScreen(brand).getComponent().getClassName());
    }

    /** 活动: the brand shop's activity tab lists the shop's two promotions. */
    @Test
    public void brandShopsActivityTabListsItsPromotions() throws Exception {
        BrandShopDetailActivity brand = Robolectric.buildActivity(BrandShopDetailActivity.class,
                new Intent().putExtra("shop_zid", "1").putExtra("shop_id", "1")).setup().get();
        settle();
        tap(brand.findViewById(R.id.a5_3_tuwen_xiangqing04));
        settle();
        HeaderViewListAdapter rows = (HeaderViewListAdapter) ((PullToRefreshListView) brand.findViewById(R.id.pull_refresh_list2)).getRefreshableView().getAdapter();
        assertEquals(2, rows.getWrappedAdapter().getCount());
    }

    @Test
    public void brandShopShowsTheShopAndItsProducts() throws Exception {
        BrandShopDetailActivity brand = Robolectric.buildActivity(BrandShopDetailActivity.class,
                new Intent().putExtra("shop_zid", "1").putExtra("shop_id", "1")).setup().get();
        settle();
        assertEquals("Solder Corner", ((TextView) brand.findViewById(R.id.tv_shopname)).getText().toString());
        brand.findViewById(R.id.frag_a4_3_shou).performClick();
        assertEquals(true, sharedText().endsWith("/shop_zid/1"));
        View collected = brand.findViewById(R.id.frag_a4_3_xuans);
        int was = collected.getVisibility(); // as the server has it
        brand.findViewById(R.id.frag_a4_3_xuan).performClick();
        settle();
        assertEquals(was == View.VISIBLE ? View.GONE : View.VISIBLE, collected.getVisibility());
        brand.findViewById(R.id.frag_a4_3_xuan).performClick();
        settle();
        assertEquals(was, collected.getVisibility()); // and back

        HeaderViewListAdapter grid = (HeaderViewListAdapter) ((PullToRefreshListView) brand.findViewById(R.id.pull_refresh_list2)).getRefreshableView().getAdapter();
        grid.getView(grid.getHeadersCount(), null, null).findViewById(R.id.L1).performClick();
        assertEquals(ShopxqActivity.class.getName(), startedScreen(brand).getComponent().getClassName()); // is_app Y
        tap(brand.findViewById(R.id.rl_shop_info));
        Intent shopInfo = startedScreen(brand);
        assertEquals("http://p0.mall.example/Uploads/shop1.png", shopInfo.getStringExtra("shop_logo_url"));
        ShopDetailInfoActivity info = Robolectric.buildActivity(ShopDetailInfoActivity.class, shopInfo).setup().get();
        assertEquals("Solder Corner", ((TextView) info.findViewById(R.id.shop_name)).getText().toString());
        brand.findViewById(R.id.act_frag_a4_3_fan).performClick(); // back closes the page
        assertEquals(null, startedScreen(brand));
        assertEquals(true, brand.isFinishing());
    }

    /** A brand shop whose detail did not load (the server knows no shop 9): 收藏 collects nothing. */
    @Test
    public void newBrandShopCollectsNothingBeforeItsDetail() throws Exception {
        NewBrandShopDetailActivity brand = Robolectric.buildActivity(NewBrandShopDetailActivity.class,
                new Intent().putExtra("shop_id", "9")).setup().get();
        settle();
        assertEquals("无此店铺", ShadowToast.getTextOfLatestToast());
        tap(brand.findViewById(R.id.iv_collect_details));
        assertEquals("无此店铺", ShadowToast.getTextOfLatestToast());
    }

    /** The 商品 tab holds the shop's products whole: a pull-up there loads no page of the other tab into it. */
    @Test
    public void newBrandShopsProductsTabLoadsNoOtherPage() throws Exception {
        NewBrandShopDetailActivity brand = Robolectric.buildActivity(NewBrandShopDetailActivity.class,
                new Intent().putExtra("shop_id", "1")).setup().get();
        settle();
        PullToRefreshGridView pull = brand.findViewById(R.id.frag_a4_1_pullgrid);
        int y = pull.getHeight() / 2;
        for (int drag = 0; drag < 2; drag++) { // a drag up, twice (the first may only scroll the grid to its end)
            long now = SystemClock.uptimeMillis();
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 50}, {MotionEvent.ACTION_MOVE, y - 400}, {MotionEvent.ACTION_UP, y - 400}}) {
                pull.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], 10, e[1], 0));
            }
            assertFalse(pull.isRefreshing());
        }
        settle();
        assertEquals(2, pull.getRefreshableView().getAdapter().getCount());
    }

    @Test
    public void newBrandShopShowsTheShopName() throws Exception {
        NewBrandShopDetailActivity brand = Robolectric.buildActivity(NewBrandShopDetailActivity.class,
                new Intent().putExtra("shop_id", "1")).setup().get();
        settle();
        assertEquals("Solder Corner", ((TextView) brand.findViewById(R.id.tv_shopname)).getText().toString());
        tap(brand.findViewById(R.id.share)); // the share links the shop's logo
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("这是我在手商云发现的一个不错的店铺，好东西要一起分享哦-快来看看吧http://p0.mall.example/Uploads/shop1.png http://p0.mall.example/Uploads/shop1.png", share.getStringExtra(Intent.EXTRA_TEXT));
        Callable<Boolean> kept = () -> ApiService.getInstance().getCollectionDate(null, 1, "1").execute().body().getData()
                .stream().anyMatch(shop -> "Solder Corner".equals(shop.getShop_name())); // among the user's shops
        boolean was = kept.call();
        for (boolean now : new boolean[]{!was, was}) { // 收藏, and again
            tap(brand.findViewById(R.id.iv_collect_details));
            settle();
            assertEquals(now ? "店铺收藏成功" : "店铺取消收藏成功", ShadowToast.getTextOfLatestToast());
            assertEquals(now, kept.call());
        }
        PullToRefreshGridView pull = brand.findViewById(R.id.frag_a4_1_pullgrid);
        GridView products = pull.getRefreshableView();
        for (int tab = 0; tab < 2; tab++) { // its products tab lists them from the first page, also after a pull-up
            tap(brand.findViewById(R.id.text4));
            settle();
            assertEquals(2, products.getAdapter().getCount());
            int y = pull.getHeight() / 2;
            for (int drag = 0; drag < 2 && !pull.isRefreshing(); drag++) { // a drag up: where the grid can't hold its row whole (once the shop's logo is in), the first scrolls it to its end
                long now = SystemClock.uptimeMillis();
                for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 50}, {MotionEvent.ACTION_MOVE, y - 400}, {MotionEvent.ACTION_UP, y - 400}}) {
                    pull.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], 10, e[1], 0));
                }
            }
            assertTrue(pull.isRefreshing()); // the pull-up on the grid asks for the next page
            settle();
            assertFalse(pull.isRefreshing()); // page 2, empty (the shop's two products fill less than a page): the footer stops loading
            assertEquals(2, products.getAdapter().getCount());
        }
    }
}
