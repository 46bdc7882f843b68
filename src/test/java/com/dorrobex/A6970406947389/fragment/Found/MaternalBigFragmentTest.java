/*
 * Opens the channel host screen with the channel number as its "num" extra. It polls the main
 * looper until the liked-goods list, the floor list and the banner's dot row have all filled from
 * the server, then checks one row and which screen each tap starts. The second test grows the
 * server's product list by reflection, pages one channel to its end and checks that another
 * channel still opens with a ten-row page. It restores the list in a finally block, because the
 * store is shared across the whole test JVM.
 */
package com.dorrobex.A6970406947389.fragment.Found;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.MianShuiActivity;
import com.dorrobex.A6970406947389.activity.QijiandianActivity2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.shop.ShopxqActivity;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A channel page (MaternalBigFragment) in the screen that holds it (MianShuiActivity, 嗨购全球):
 * the channel's banner, category pictures, floors and the goods one may like, from the server;
 * a picture opens its page, 更多 the channel's flagship shops.
 */
@RunWith(RobolectricTestRunner.class)
public class MaternalBigFragmentTest {

    @Test
    public void showsTheChannelAndOpensItsPages() throws Exception {
        TestServer.token();
        // 嗨购全球 as the older home page's channel grid opens it: the channel's id
        FragmentActivity host = Robolectric.buildActivity(MianShuiActivity.class, new Intent().putExtra("num", 4)).setup().get();
        // The fragment's layout arrives after setup, so the lookup waits before casting.
        waitFor(() -> host.findViewById(R.id.pull_refresh_list) != null);
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        ListView floors = (ListView) host.findViewById(R.id.pull_list);
        // Counts leave out header rows: three liked goods and one floor. The dot-row check keeps
        // the wait going until the banner has loaded too.
        waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 3 && floors.getAdapter().getCount() == 1
                && ((ViewGroup) host.findViewById(R.id.sur_dot_layout)).getChildCount() > 0);
        assertEquals(1, ((ViewGroup) host.findViewById(R.id.sur_dot_layout)).getChildCount());
        // Builds the first non-header row through the adapter, without scrolling, to read its shop
        // name, price and comment count.
        View liked = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Solder Corner", ((TextView) liked.findViewById(R.id.tv_shopname)).getText().toString());
        assertEquals("￥159.00", ((TextView) liked.findViewById(R.id.tv_price)).getText().toString()); // its market price, crossed out
        assertEquals("2人评论", ((TextView) liked.findViewById(R.id.tv_appease)).getText().toString()); // product 1's comments

        tap(host.findViewById(R.id.fenlei_zhu1));
        // startedScreen gives the intent started by the tap, or null when none was started.
        Intent picture = startedScreen(host);
        assertEquals(ShopxqActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("2", picture.getStringExtra("product_id"));
        tap(host.findViewById(R.id.tv_gengduo));
        Intent more = startedScreen(host);
        assertEquals(QijiandianActivity2.class.getName(), more.getComponent().getClassName());
        // The int extra 4 comes back as the string "4".
        assertEquals("4", more.getStringExtra("ID"));

        // the channel has two category pictures: the third opens nothing
        tap(host.findViewById(R.id.fenlei_zhu3));
        assertNull(startedScreen(host));
    }

    /** Paging one channel's goods one may like leaves another channel, opened after it, at its first page. */
    @Test
    public void anotherChannelOpensAtItsFirstPage() throws Exception {
        TestServer.token();
        // The server lives in the system class loader, so its store is reached by reflection; this
        // is its live list, so additions show up in the next request.
        Object products = Class.forName("shopserver.ShopServer", true, ClassLoader.getSystemClassLoader()).getMethod("list", String.class).invoke(null, "products");
        Object first = products.getClass().getMethod("get", int.class).invoke(products, 0);
        // add is looked up with the element class's superclass as its parameter type, which must
        // match the type add declares.
        Method add = products.getClass().getMethod("add", first.getClass().getSuperclass());
        // Size before the additions, which is also the index where the copies start.
        int given = (Integer) products.getClass().getMethod("size").invoke(products);
        for (int i = 0; i < 8; i++) {
            add.invoke(products, first); // 11 goods: a page of ten and one more
        }
        try {
            PullToRefreshListView pull = likedGoods(Robolectric.buildActivity(MianShuiActivity.class, new Intent().putExtra("num", 4)).setup().get());
            ListView list = pull.getRefreshableView();
            // Ten rows: the first page.
            waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 10);
            pull.setRefreshing();
            // The pull asks for the second page, which holds only the eleventh item, so the count
            // reaches 11 exactly.
            waitFor(() -> !pull.isRefreshing() && list.getAdapter().getCount() == list.getHeaderViewsCount() + 11);

            ListView other = likedGoods(Robolectric.buildActivity(MianShuiActivity.class, new Intent().putExtra("num", 5)).setup().get()).getRefreshableView();
            // Ten rows again, so channel 5 asked for its first page; a second-page request would
            // bring one row.
            waitFor(() -> other.getAdapter().getCount() == other.getHeaderViewsCount() + 10);
        } finally {
            for (int i = 0; i < 8; i++) {
                // Removing at index given eight times drops the eight copies, which sit from given
                // onward.
                products.getClass().getMethod("remove", int.class).invoke(products, given);
            }
        }
    }

    private static PullToRefreshListView likedGoods(FragmentActivity host) throws Exception {
        // Polls, since the list view exists only once the fragment's layout is in place.
        waitFor(() -> host.findViewById(R.id.pull_refresh_list) != null);
        return (PullToRefreshListView) host.findViewById(R.id.pull_refresh_list);
    }
}
