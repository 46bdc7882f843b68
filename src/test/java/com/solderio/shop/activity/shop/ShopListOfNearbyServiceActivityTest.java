/*
 * Tests the nearby-service shop list, which ofType() opens with a type, city and coordinates, and
 * the category list that opens it. A search is made on a separately built search screen. The list
 * screen, built earlier, then shows the result, which the tests poll through its shop names.
 * Helpers unwrap the list's HeaderViewListAdapter so only shop rows count, and join their names
 * with ';'. The type, order and spend-and-save filters are found as the application's latest popup
 * window. Every test runs on a fixed 360 by 640 dp screen.
 */
package com.solderio.shop.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.view.RefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 周边服务的店铺 (opened from the service categories with a type), and the category list that opens
 * it: a type's shops, a search over all types, the type and order filters dropping down, the spend-and-save
 * filter, a shop opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShopListOfNearbyServiceActivityTest {

    @Before
    public void server() throws Exception {
        // Each test starts with a token taken from the test server.
        TestServer.token();
    }

    /**
     * The coordinates are put as doubles, and the city name is always the same.
     */
    private static Intent ofType(String typeId, String typename) {
        return new Intent().putExtra("type_id", typeId).putExtra("typename", typename).putExtra("cityName", "北京市")
                .putExtra("longitudeTemp", 116.40).putExtra("latitudeTemp", 39.90);
    }

    private static ListAdapter shops(Activity screen) {
        ListView list = (ListView) screen.findViewById(R.id.shenbianfuwu_list);
        // Unwrapping skips the header views, and null before any load makes names() return an
        // empty string.
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String names(Activity screen) {
        ListAdapter shops = shops(screen);
        StringBuilder names = new StringBuilder();
        // The loop stops at once when no adapter is set yet, so polling before the load simply
        // fails to match.
        for (int i = 0; shops != null && i < shops.getCount(); i++) {
            // A fresh row is built for each shop with no parent, only to read its name.
            names.append(((TextView) shops.getView(i, null, null).findViewById(R.id.shop_name)).getText()).append(';');
        }
        return names.toString();
    }

    private static void search(String text) {
        // The search screen is built without an intent, apart from the list screen it feeds.
        Activity search = Robolectric.buildActivity(ShopSearchOfNearByService2Activity.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.search_shop);
        box.setText(text);
        box.requestFocus();
        shadowOf(search).setCurrentFocus(box);
        // Firing the search action sends the text, and the list screen then shows the matching
        // shops.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aTypesShopsASearchOverAllAndTheSpendAndSaveFilter() throws Exception {
        ShopListOfNearbyServiceActivity screen = Robolectric.buildActivity(ShopListOfNearbyServiceActivity.class,
                ofType("2", "新鲜果蔬")).setup().get();
        // This type has a single shop, and its name is shown in the address field.
        TestServer.waitFor(() -> names(screen).equals("Tin & Flux;"));
        assertEquals("新鲜果蔬", ((TextView) screen.findViewById(R.id.address)).getText().toString());
        RefreshListView list = (RefreshListView) screen.findViewById(R.id.shenbianfuwu_list);
        // An idle scroll state at the end of the one-shop list acts as a pull-up, which only shows
        // the no-more-data toast.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE); // a pull-up at the one shop
        assertEquals("已经没有更多数据了", ShadowToast.getTextOfLatestToast());

        touch(screen.findViewById(R.id.img_search));
        assertEquals(ShopSearchOfNearByService2Activity.class.getName(), startedScreen(screen).getComponent().getClassName());
        // An empty search lists the shops of every type, here two.
        search("");
        TestServer.waitFor(() -> names(screen).equals("Solder Corner;Tin & Flux;"));

        touch(screen.findViewById(R.id.fenlei)); // its types
        // The types dropdown carries the yiji_list, so its presence shows the right popup opened.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.yiji_list));
        touch(screen.findViewById(R.id.paixu)); // its orders
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list));
        touch(screen.findViewById(R.id.shaixuan));
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = (ListView) filter.getContentView().findViewById(R.id.listview);
        View choice = choices.getAdapter().getView(0, null, choices);
        ((RadioButton) choice.findViewById(R.id.btn_manjian)).setChecked(true);
        // Confirming the filter reloads the list, leaving only the shop that has a spend-and-save
        // offer.
        tap(choice.findViewById(R.id.btn_ok));
        TestServer.waitFor(() -> names(screen).equals("Solder Corner;"));
        assertEquals("159.00", ((TextView) shops(screen).getView(0, null, null).findViewById(R.id.market_price)).getText().toString()); // Soldering iron's market price

        // Skipping the header views reaches the first shop row laid out in the list.
        touch(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.shop)); // the row's shop part
        Intent store = startedScreen(screen);
        assertEquals(ShopstoreActivity3.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("shop_zid"));
    }

    /** 清除 drops the chosen spend-and-save filter: 确定 then sends none (sending one closes the popup). */
    @Test
    public void aClearedFilterIsNotSent() throws Exception {
        ShopListOfNearbyServiceActivity screen = Robolectric.buildActivity(ShopListOfNearbyServiceActivity.class,
                ofType("2", "新鲜果蔬")).setup().get();
        // The test also waits for the filter control to get its click listener, so the touch below
        // is not lost.
        TestServer.waitFor(() -> names(screen).equals("Tin & Flux;") && screen.findViewById(R.id.shaixuan).hasOnClickListeners());
        touch(screen.findViewById(R.id.shaixuan));
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The laid-out child is used rather than a fresh getView, so touches reach the views the
        // popup actually shows.
        View choice = ((ListView) filter.getContentView().findViewById(R.id.listview)).getChildAt(0);
        touch(choice.findViewById(R.id.btn_manjian));
        touch(choice.findViewById(R.id.tv_clearsaixuan));
        touch(choice.findViewById(R.id.btn_ok));
        // The popup is still showing, so confirming after a clear sent no filter.
        assertTrue(filter.isShowing());
    }

    @Test
    public void aSearchThatFindsNoShopSaysSo() throws Exception {
        ShopListOfNearbyServiceActivity screen = Robolectric.buildActivity(ShopListOfNearbyServiceActivity.class,
                ofType("1", "超市便利")).setup().get();
        TestServer.waitFor(() -> names(screen).equals("Solder Corner;"));
        // A search with no match answers with no shops.
        search("Nothing");
        TestServer.waitFor(() -> screen.findViewById(R.id.content_erro).getVisibility() == View.VISIBLE); // index/getFShop answers no shop as code 0, which this screen reads as its error note
        // The list is hidden while the error note shows the no-shop message.
        assertEquals(View.GONE, screen.findViewById(R.id.shenbianfuwu_list).getVisibility());
        assertEquals("没有找到店铺", ((TextView) screen.findViewById(R.id.content_erro)).getText().toString());
    }

    @Test
    public void theCategoryListOpensATypesShops() throws Exception {
        ShopCategoryListOfNearbyServiceActivity screen = Robolectric.buildActivity(ShopCategoryListOfNearbyServiceActivity.class,
                ofType("0", "").putExtra("cityName", "北京市")).setup().get();
        ListView types = (ListView) screen.findViewById(R.id.lv_fenlei_all);
        TestServer.waitFor(() -> types.getAdapter() != null);
        // Five categories are listed, and position 1 is the fresh-produce type with id "2".
        assertEquals(5, types.getAdapter().getCount());
        View fresh = types.getAdapter().getView(1, null, types);
        assertEquals("新鲜果蔬", ((TextView) fresh.findViewById(R.id.tv_name)).getText().toString());

        // Tapping the name starts the shop list with that type's id and name, the same extras
        // ofType() sets in the other tests.
        tap(fresh.findViewById(R.id.tv_name));
        Intent list = startedScreen(screen);
        assertEquals(ShopListOfNearbyServiceActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("type_id"));
        assertEquals("新鲜果蔬", list.getStringExtra("typename"));
    }
}
