/*
 * Checks the native home page by adding HomeFragment to a bare FragmentActivity under Robolectric,
 * and in one test does the same for NoticeModule's section on its own. Each test first calls
 * TestServer.token(). It then waits on conditions for the server's answers, and checks the texts
 * shown and the Intent that each tap starts through startedScreen. Other tests build the host with
 * create() alone, so a tap lands before any answer is handled, or switch the server offline, so
 * the loading has to end without data. The offline test restarts the server in a finally block, so
 * later tests run against a live server.
 */
package com.solderio.shop.fragment.Found;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.TopicPanicActivity;
import com.solderio.shop.activity.coupon.CouponKingActivity;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.home.NoticeModule;
import com.solderio.shop.view.MyLinearLayoutForListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The native home page (HomeFragment): nothing in the program hosts it (the main screen is a
 * WebView), so a plain activity holds it. It shows the server's banners, channel grid, notices,
 * floors, 整点抢 goods and recommended goods, and its taps open the screens that they name. Its notice section
 * (NoticeModule), which nothing places yet, is held the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void showsTheHomePageAndOpensItsScreens() throws Exception {
        TestServer.token();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A fragment transaction commit does not add the fragment at once, which is why the next
        // line waits for the pull-to-refresh list to appear.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        waitFor(() -> host.findViewById(R.id.pull_refresh_list) != null);
        ListView list = (ListView) host.findViewById(android.R.id.list);
        View floors = host.findViewById(R.id.sale_product_details);
        // Needs more than 8 adapter rows, so that position 7, read and tapped below, exists. The
        // channel grid must also hold cells.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 6 + 1 + 1
                && ((GridView) host.findViewById(R.id.myGrid)).getCount() > 0);

        // Two dots stand for two banner pages.
        assertEquals(2, ((ViewGroup) host.findViewById(R.id.auto_dot_layout)).getChildCount());
        assertEquals(10, ((GridView) host.findViewById(R.id.myGrid)).getCount());
        assertEquals("新店开张，全场八折", ((TextView) host.findViewById(R.id.notice_info)).getText().toString());
        assertEquals(1, ((MyLinearLayoutForListView) floors).getChildCount());
        assertEquals("焊接工具", ((TextView) floors.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Soldering iron", ((TextView) list.getAdapter().getView(7, null, list).findViewById(R.id.tv_name)).getText().toString());
        RecyclerView goods = (RecyclerView) host.findViewById(R.id.id_recyclerview_goods);
        waitFor(() -> goods.getAdapter() != null);
        assertEquals(1, goods.getAdapter().getItemCount());
        // Creates and binds a holder for position 0 directly, so the good's views can be read and
        // tapped without laying out the RecyclerView.
        RecyclerView.ViewHolder good = goods.getAdapter().createViewHolder(goods, 0);
        goods.getAdapter().bindViewHolder(good, 0);
        assertEquals("¥129.00", ((TextView) good.itemView.findViewById(R.id.discount_price)).getText().toString());
        tap(good.itemView.findViewById(R.id.id_item_image));
        Intent flash = startedScreen(host);
        assertEquals(ShopxqActivity.class.getName(), flash.getComponent().getClassName());
        assertEquals("1", flash.getStringExtra("productId"));

        GridView grid = (GridView) host.findViewById(R.id.myGrid);
        // Clicks grid position 0 with no view and id 0. That first channel opens
        // CouponKingActivity with num "1".
        grid.performItemClick(null, 0, 0);
        Intent coupons = startedScreen(host);
        assertEquals(CouponKingActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals("1", coupons.getStringExtra("num"));

        tap(host.findViewById(R.id.sale_zc_image1));
        Intent zc = startedScreen(host);
        assertEquals(ShopxqActivity.class.getName(), zc.getComponent().getClassName());
        assertEquals("3", zc.getStringExtra("product_id"));
        tap(host.findViewById(R.id.notice_info));
        assertEquals("1", startedScreen(host).getStringExtra("product_id"));
        tap(host.findViewById(R.id.gengduo));
        Intent more = startedScreen(host);
        assertEquals(TopicPanicActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("11", more.getStringExtra("activity_id"));
        // the topic page lists its running slot's two goods (under the list's header)
        ViewPager topic = Robolectric.buildActivity(TopicPanicActivity.class, more).setup().get().findViewById(R.id.vp);
        waitFor(() -> topic.getAdapter() != null);
        // The topic screen's own requests are answered during settle, before its first page is
        // read.
        settle();
        assertEquals(3, ((PullToRefreshListView) topic.getChildAt(0).findViewById(R.id.all_order_list)).getRefreshableView().getAdapter().getCount());

        tap(host.findViewById(R.id.sale_zc_image5));
        assertEquals("1", startedScreen(host).getStringExtra("product_id"));
        // Tapping the goods row at position 7 opens NewShopxqActivity.
        tap(list.getAdapter().getView(7, null, list));
        assertEquals(NewShopxqActivity.class.getName(), startedScreen(host).getComponent().getClassName());

        // a pull up asks for the next page of recommendations: there is none, the list ends as it was
        int rows = list.getAdapter().getCount();
        PullToRefreshListView pull = (PullToRefreshListView) host.findViewById(R.id.pull_refresh_list);
        // Starts the refresh in code, as a pull would, and waits until the list stops refreshing.
        // The row count is then compared with the count taken before.
        pull.setRefreshing();
        waitFor(() -> !pull.isRefreshing());
        assertEquals(rows, list.getAdapter().getCount());
    }

    /** A registration by code (its broadcast) reloads the page: the progress it shows goes, and the notice line opens the notice it shows. */
    @Test
    public void aRegistrationByCodeReloadsThePage() throws Exception {
        TestServer.token();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commit();
        // The first load is over once the notice line has text, so the broadcast then reloads a
        // page that has already been filled.
        waitFor(() -> ((TextView) host.findViewById(R.id.notice_info)).getText().length() > 0);
        settle();

        // The fragment reloads on the "daimazhuce" broadcast.
        host.sendBroadcast(new Intent("daimazhuce"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the receiver's delay: the progress shows
        // The progress dialog has to close once the reload's answers arrive.
        waitFor(() -> !home.progress.isShowing());
        settle();
        TextView notice = (TextView) host.findViewById(R.id.notice_info);
        for (int turn = 0; turn < 4; turn++) { // the line turns to the next notice every 3 s
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            String shown = notice.getText().toString();
            tap(notice);
            // The notice "新店开张，全场八折" opens product "1", and any other notice opens "2". Four turns
            // 3 s apart tap whichever notice is showing at each turn.
            assertEquals(shown.equals("新店开张，全场八折") ? "1" : "2", startedScreen(host).getStringExtra("product_id"));
        }
    }

    /** A picture tapped before the banners' answer has come: there is no data yet. */
    @Test
    public void aPictureTappedBeforeTheBannersAnswerShowsNoData() throws Exception {
        TestServer.token();
        // Only create() runs here, not the full setup, so the host has not started yet and the
        // fragment has not been made.
        ActivityController<FragmentActivity> launch = Robolectric.buildActivity(FragmentActivity.class).create();
        launch.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        launch.start(); // the page is made as its host starts, and sends its requests
        // The tap comes before the looper has run any answer, so the page has no banner data when
        // it is tapped.
        tap(launch.get().findViewById(R.id.sale_zc_image1));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    /** The network gone: the progress ends, and so does a pull for the next page of recommendations. */
    @Test
    public void withoutTheNetworkTheLoadingEnds() throws Exception {
        TestServer.token();
        // The server stays offline only inside the try block. TestServer.start() in the finally
        // block brings it back for later tests.
        TestServer.offline();
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            HomeFragment page = new HomeFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
            waitFor(() -> host.findViewById(R.id.pull_refresh_list) != null);
            // Even with no answer, the progress dialog has to close.
            waitFor(() -> !page.progress.isShowing());
            PullToRefreshListView pull = (PullToRefreshListView) host.findViewById(R.id.pull_refresh_list);
            pull.setRefreshing();
            // A refresh started offline also has to stop.
            waitFor(() -> !pull.isRefreshing());
        } finally {
            TestServer.start();
        }
    }

    @Test
    public void theNoticeSectionShowsTheNoticesAndOpensOne() throws Exception {
        TestServer.token();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The section is used outside the home page. Its layout is inflated and set as the host's
        // content, getViewHolder is given the inflated view, and only then is refreshView called
        // to load the notices.
        NoticeModule notices = new NoticeModule();
        View section = host.getLayoutInflater().inflate(notices.getLayoutId(), null);
        host.setContentView(section);
        notices.getViewHolder(section);
        notices.refreshView();
        TextView line = (TextView) section.findViewById(R.id.notice_info);
        waitFor(() -> "新店开张，全场八折".equals(line.getText().toString()));
        // Tapping the notice "新店开张，全场八折" opens ShopxqActivity with product_id "1".
        tap(line);
        Intent page = startedScreen(host);
        assertEquals(ShopxqActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1", page.getStringExtra("product_id"));
    }
}
