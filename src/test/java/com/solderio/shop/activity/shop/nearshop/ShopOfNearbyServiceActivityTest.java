package com.solderio.shop.activity.shop.nearshop;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.SelectMapActivity;
import com.solderio.shop.activity.shop.ShopCategoryListOfNearbyServiceActivity;
import com.solderio.shop.activity.shop.ShopListOfNearbyServiceActivity;
import com.solderio.shop.activity.shop.ShopSearchOfNearbyServiceActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.activity.pay.PayOfShopServiceActivity;
import com.solderio.shop.bean.ShopBean;
import com.solderio.shop.view.XCFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.stream.IntStream;

import static com.solderio.shop.DistributorSteps.specialPage;
import static com.solderio.shop.DistributorSteps.tapLink;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 附近服务 (the special page's "near" 2 link): the server's service categories and banner head the page and open their shops and product; the server's nearby shops replace the empty page; a shop searched for is listed alone, a category of the filter bar or of its 更多 its shops; a shop's 到店付 names the shop to the pay screen; its place picker opens and its back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShopOfNearbyServiceActivityTest {

    private static String shops(ListView list) {
        StringBuilder names = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            ShopBean shop = (ShopBean) adapter.getItem(i);
            names.append(shop.getShop_name()).append(' ').append(shop.getDistance()).append(';');
        }
        return names.toString();
    }

    private static ShopOfNearbyServiceActivity open() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        Intent opened = tapLink(specialPage(), 3);
        assertEquals(ShopOfNearbyServiceActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(ShopOfNearbyServiceActivity.class, opened).setup().get();
    }

    @Test
    public void showsTheNearbyShopsAndTheShopSearchedFor() throws Exception {
        ShopOfNearbyServiceActivity screen = open();
        ListView list = (ListView) screen.findViewById(R.id.shenbian_list);
        waitFor(() -> !shops(list).isEmpty());
        assertEquals(View.GONE, screen.findViewById(R.id.layout).getVisibility());
        assertFalse(screen.findViewById(R.id.guanguang).isShown()); // 去逛逛 is the empty note's
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, shops(list).split(";").length);
        assertFalse(shops(list).contains("null"));
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list); // a row binds

        GridView types = (GridView) screen.findViewById(R.id.gv_fenlei);
        waitFor(() -> types.getAdapter() != null);
        assertEquals(6, types.getAdapter().getCount());
        assertEquals("维修服务", ((TextView) types.getAdapter().getView(2, null, types).findViewById(R.id.tv_item)).getText().toString());
        waitFor(() -> types.getChildCount() == 6);
        touch(types.getChildAt(2));
        Intent type = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopListOfNearbyServiceActivity.class.getName(), type.getComponent().getClassName());
        assertEquals("3", type.getStringExtra("type_id"));
        assertEquals("维修服务", type.getStringExtra("typename"));
        types.performItemClick(null, 5, 5); // 全部
        assertEquals(ShopCategoryListOfNearbyServiceActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // the header's carousel (nearshop/carousel): one page, one dot
        waitFor(() -> ((ViewGroup) list.findViewById(R.id.auto_dot_layout)).getChildCount() == 1);
        assertTrue(list.getLastVisiblePosition() >= list.getHeaderViewsCount() && list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()).findViewById(R.id.shop_name).getGlobalVisibleRect(new android.graphics.Rect())); // the first shop's name on the first screen (360x640dp)

        touch(screen.findViewById(R.id.img_search));
        Intent searchIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopSearchOfNearbyServiceActivity.class.getName(), searchIntent.getComponent().getClassName());
        ShopSearchOfNearbyServiceActivity search = Robolectric.buildActivity(ShopSearchOfNearbyServiceActivity.class, searchIntent).setup().get();
        XCFlowLayout labels = (XCFlowLayout) search.findViewById(R.id.search_flowlayout);
        waitFor(() -> labels.getChildCount() == 2);
        tap(labels.getChildAt(1));
        EditText box = (EditText) search.findViewById(R.id.search_shop);
        box.requestFocus();
        shadowOf(search).setCurrentFocus(box);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        waitFor(() -> shops(list).startsWith("Tin & Flux") && shops(list).split(";").length == 1);

        // the filter bar's categories (index/sontype): 超市便利 lists its one shop
        TextView first = (TextView) screen.findViewById(R.id.tv_num_1);
        waitFor(() -> "超市便利".equals(first.getText().toString()));
        touch(first);
        waitFor(() -> shops(list).startsWith("Solder Corner") && shops(list).split(";").length == 1);
        // its 到店付 opens the pay screen with the shop's name
        tap(list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.ll_daodianfu));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayOfShopServiceActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("Solder Corner", pay.getStringExtra("shop_name"));
        touch(screen.findViewById(R.id.lin_more)); // 更多: all the categories, 新鲜果蔬 its shop
        ViewGroup tags = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tag5);
        assertEquals("新鲜果蔬", ((TextView) tags.getChildAt(1)).getText().toString());
        tap(tags.getChildAt(1));
        waitFor(() -> shops(list).startsWith("Tin & Flux") && shops(list).split(";").length == 1);

        touch(screen.findViewById(R.id.ll_address)); // the place picker
        assertEquals(SelectMapActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
        touch(screen.findViewById(R.id.left_arrow));
        assertTrue(screen.isFinishing());
    }

    /** The server's nearby banner (data.json's nearbanners: product 1) opens its product at a touch. */
    @Test
    public void theBannerOpensItsProduct() throws Exception {
        ShopOfNearbyServiceActivity screen = open();
        ImageView banner = (ImageView) screen.findViewById(R.id.img_banner1);
        waitFor(() -> banner.getDrawable() != null && banner.getHeight() > 0); // its picture, and the list that shows the header
        assertTrue(banner.getHeight() >= 48 * banner.getResources().getDisplayMetrics().density); // a finger's 48dp (it was 1 px)
        touch(banner);
        Intent product = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopxqActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1", product.getStringExtra("product_id"));
    }

    /** A pull that starts on the first row of a category's shops (新鲜果蔬, opened from the grid) asks page 1 again. */
    @Test
    public void aPullFromTheFirstRowOfACategorysShopsAsksPageOneAgain() throws Exception {
        ShopOfNearbyServiceActivity nearby = open();
        GridView types = (GridView) nearby.findViewById(R.id.gv_fenlei);
        waitFor(() -> types.getChildCount() == 6);
        touch(types.getChildAt(1));
        ShopListOfNearbyServiceActivity screen = Robolectric.buildActivity(ShopListOfNearbyServiceActivity.class, shadowOf(nearby).getNextStartedActivity()).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.shenbianfuwu_list);
        waitFor(() -> list.getChildCount() > list.getHeaderViewsCount());
        ListAdapter before = list.getAdapter();
        View row = list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.shop);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 20}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_UP, 150}}) {
            row.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + e[1], e[0], at[0] + 10, at[1] + 10 + e[1], 0)); // a finger down on the row, drawn down
        }
        waitFor(() -> "刷新完成".equals(ShadowToast.getTextOfLatestToast()));
        assertNotSame(before, list.getAdapter()); // page 1 again, in a fresh list
        assertEquals("Tin & Flux", ((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.shop_name)).getText().toString());
    }

    /** A category cell still opens its shops after a filter has reloaded the list. */
    @Test
    public void aCategoryOpensItsShopsAfterAFilter() throws Exception {
        ShopOfNearbyServiceActivity screen = open();
        ListView list = (ListView) screen.findViewById(R.id.shenbian_list);
        GridView types = (GridView) screen.findViewById(R.id.gv_fenlei);
        TextView first = (TextView) screen.findViewById(R.id.tv_num_1);
        waitFor(() -> { // the page settles: its shops, filters and categories with their pictures (these load as the clock runs)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shops(list).split(";").length == 2 && "超市便利".equals(first.getText().toString()) && types.getChildCount() == 6
                    && IntStream.range(0, 6).allMatch(i -> ((ImageView) types.getChildAt(i).findViewById(R.id.img_item)).getDrawable() != null);
        });
        touch(first);
        waitFor(() -> shops(list).startsWith("Solder Corner") && shops(list).split(";").length == 1);
        touch(types.getChildAt(2));
        Intent type = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopListOfNearbyServiceActivity.class.getName(), type.getComponent().getClassName());
        assertEquals("3", type.getStringExtra("type_id"));
    }

    /** The filter bar's 全部 tapped once the first load has listed its shops: the list reloaded. */
    private static ListView allShops(ShopOfNearbyServiceActivity screen) throws Exception {
        ListView list = (ListView) screen.findViewById(R.id.shenbian_list);
        TextView first = (TextView) screen.findViewById(R.id.tv_num_1);
        waitFor(() -> shops(list).split(";").length == 2 && "超市便利".equals(first.getText().toString()));
        ListAdapter before = list.getAdapter();
        touch(screen.findViewById(R.id.tv_num_all));
        waitFor(() -> list.getAdapter() != before);
        return list;
    }

    /** The filter bar's 全部, before any place is picked, lists the shops at the distances of the first load (the user's place). */
    @Test
    public void allBeforeAPlaceIsPickedKeepsTheUsersPlace() throws Exception {
        ShopOfNearbyServiceActivity screen = open();
        ListView list = (ListView) screen.findViewById(R.id.shenbian_list);
        waitFor(() -> shops(list).split(";").length == 2);
        String shops = shops(list);
        assertEquals(shops, shops(allShops(screen)));
    }

    /** A row reused for a shop without 到店付 (Tin & Flux, after Solder Corner's 满80减10) shows no offer and opens no pay screen. */
    @Test
    public void aRowReusedForAShopWithoutPayAtShopShowsNoOffer() throws Exception {
        ShopOfNearbyServiceActivity screen = open();
        ListView list = allShops(screen); // the shops with their pay-at-shop terms
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("满80减10", ((TextView) row.findViewById(R.id.daodianfu_text)).getText().toString());
        row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, row, list);
        assertEquals("Tin & Flux", ((TextView) row.findViewById(R.id.shop_name)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.daodianfu_text)).getText().toString() + ((TextView) row.findViewById(R.id.time)).getText());
        tap(row.findViewById(R.id.ll_daodianfu));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /** The first tap on a row's expand button shows all three of Solder Corner's promotions (two before). */
    @Test
    public void theFirstTapOnExpandShowsAllPromotions() throws Exception {
        ListView list = allShops(open()); // the shops with their promotions
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        ListView promotions = (ListView) row.findViewById(R.id.listv_sale_promotion);
        assertEquals("3个活动", ((TextView) row.findViewById(R.id.num_sale_prom)).getText().toString());
        assertEquals(2, promotions.getAdapter().getCount());
        tap(row.findViewById(R.id.img_btn));
        assertEquals(3, promotions.getAdapter().getCount());
    }

    /** A volume key leaves the screen open: only back closes it. */
    @Test
    public void aVolumeKeyLeavesTheScreenOpen() throws Exception {
        ShopOfNearbyServiceActivity screen = open();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(screen.isFinishing());
    }

    /** A search for a shop that isn't there says so. */
    @Test
    public void aSearchForAShopNotThereSaysSo() throws Exception {
        ShopOfNearbyServiceActivity screen = open();
        touch(screen.findViewById(R.id.img_search));
        ShopSearchOfNearbyServiceActivity search = Robolectric.buildActivity(ShopSearchOfNearbyServiceActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        EditText box = (EditText) search.findViewById(R.id.search_shop);
        box.setText("No Such Shop");
        box.requestFocus();
        shadowOf(search).setCurrentFocus(box);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "当前地址没有所搜店铺".equals(ShadowToast.getTextOfLatestToast()));
    }
}
