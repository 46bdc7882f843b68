package com.dorrobex.A6970406947389.fragment.Found;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.BD.DWActivity;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.bean.LocBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.DbUtils;
import com.solderio.shop.App;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.activity.MsdActivity;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.config.Config;
import com.solderio.shop.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 今日特卖 (TodayFragment) in the main screen, which it takes for its host: the server's banners,
 * channels, pictures and sales on now; a sale opens its page; the coming sales take reminders,
 * which the server keeps for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayFragmentTest {

    private HomeActivity home;

    private ListView show() throws Exception {
        open();
        return ((PullToRefreshListView) home.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    private TodayFragment open() throws Exception {
        // the place that the older sale page saves before its pages load
        LocBean place = new LocBean();
        place.setProvince("北京");
        DbUtils.create(RuntimeEnvironment.getApplication()).save(place);
        home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("HOME_TYPE", 0)).setup().get();
        shadowOf(home).getNextStartedActivity();
        TodayFragment page = new TodayFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void showsTheSalesOnNowAndOpensThem() throws Exception {
        TestServer.token();
        ListView list = show();
        GridView grid = (GridView) home.findViewById(R.id.myGrid);
        waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 4 && grid.getAdapter() != null
                && ((ViewGroup) home.findViewById(R.id.auto_dot_layout)).getChildCount() == 2
                && ((ImageView) home.findViewById(R.id.sale_zc_image5)).getDrawable() != null); // the guessed pictures too
        assertEquals(10, grid.getCount());

        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent sale = startedScreen(home);
        assertEquals(MsdActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals("7", sale.getStringExtra("vipid"));
        tap(home.findViewById(R.id.sale_zc_image5));
        Intent picture = startedScreen(home);
        assertEquals(ShopxqActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("1", picture.getStringExtra("product_id"));

        // the coming sales need a login: the login screen opens
        RadioGroup lists = (RadioGroup) home.findViewById(R.id.sale_radio);
        tap(lists.getChildAt(1));
        assertEquals(LoginActivity.class.getName(), startedScreen(home).getComponent().getClassName());
    }

    @Test
    public void aComingSaleTakesAReminder() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        ListView list = show();
        waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 4);
        RadioGroup lists = (RadioGroup) home.findViewById(R.id.sale_radio);
        tap(lists.getChildAt(1));
        waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 1);

        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Flux fortnight", ((TextView) row.findViewById(R.id.sale_context)).getText().toString());
        tap(row.findViewById(R.id.sale_ks_text1));
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, row.findViewById(R.id.sale_ks_text2).getVisibility());
        String kept = TestServer.post(Config.getBaseHost() + "user/obtainRemind", "uid=1001");
        assertEquals(true, kept.contains("\"vipid\":\"9\""));
    }

    /** A tap on a header row, the tab bar's, opens no sale. */
    @Test
    public void aHeaderRowOpensNoSale() throws Exception {
        TestServer.token();
        ListView list = show();
        waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 4);
        list.performItemClick(null, list.getHeaderViewsCount() - 1, 0);
        assertEquals(null, startedScreen(home));
    }

    /** The guessed pictures' request failed: a tap on a picture opens nothing. */
    @Test
    public void aPictureWhoseRequestFailedOpensNothing() throws Exception {
        TestServer.token();
        TestServer.offline();
        try {
            show();
            waitFor(() -> "我超时了".equals(ShadowToast.getTextOfLatestToast()));
            startedScreen(home); // the time-out screen
            tap(home.findViewById(R.id.sale_zc_image2));
            assertEquals(null, startedScreen(home));
        } finally {
            TestServer.start();
        }
    }

    /** The network gone: the progress ends, and so does a pull; with the network back, a pull brings the page that failed. */
    @Test
    public void withoutTheNetworkTheLoadingEnds() throws Exception {
        TestServer.token();
        TestServer.offline();
        try {
            TodayFragment page = open();
            waitFor(() -> !page.progress.isShowing());
            PullToRefreshListView pull = (PullToRefreshListView) home.findViewById(R.id.pull_refresh_list);
            pull.setRefreshing();
            waitFor(() -> !pull.isRefreshing());
            TestServer.start();
            pull.setRefreshing();
            ListView list = pull.getRefreshableView();
            waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 4);
        } finally {
            TestServer.start();
        }
    }

    /** Paging the sales in one launch of the page leaves the next launch's pull at the page after its first. */
    @Test
    public void aNewLaunchPagesOnFromItsFirstPage() throws Exception {
        TestServer.token();
        Object sales = Class.forName("shopserver.ShopServer", true, ClassLoader.getSystemClassLoader()).getMethod("list", String.class).invoke(null, "specialsales");
        Object first = sales.getClass().getMethod("get", int.class).invoke(sales, 0);
        int given = (Integer) sales.getClass().getMethod("size").invoke(sales);
        for (int i = 0; i < 17; i++) {
            sales.getClass().getMethod("add", first.getClass().getSuperclass()).invoke(sales, first); // 21 sales: a page of 20 and one more
        }
        try {
            for (int launch = 0; launch < 2; launch++) {
                ListView list = show();
                waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 20);
                PullToRefreshListView pull = (PullToRefreshListView) home.findViewById(R.id.pull_refresh_list);
                pull.setRefreshing();
                waitFor(() -> !pull.isRefreshing() && list.getAdapter().getCount() == list.getHeaderViewsCount() + 21);
            }
        } finally {
            for (int i = 0; i < 17; i++) {
                sales.getClass().getMethod("remove", int.class).invoke(sales, given);
            }
        }
    }

    /** A new launch of the main screen holding this page, the version launched before being the one given. */
    private static ActivityController<HomeActivity> launchAfter(String version) throws Exception {
        TestServer.token();
        Application app = RuntimeEnvironment.getApplication();
        DWActivity.getSPInstance(app).edit().putString("ver", version).commit();
        App.zhuWenJie = 0; // a new launch
        LocBean place = new LocBean();
        place.setProvince("北京");
        DbUtils.create(app).save(place);
        // the host adds the page while it is created, before its window is on the screen
        ActivityController<HomeActivity> launch = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("HOME_TYPE", 0)).create();
        launch.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TodayFragment()).commit();
        launch.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return launch;
    }

    @Test
    public void aLaterLaunchShowsItsPopupOnTheScreensWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<HomeActivity> launch = launchAfter(UIUtils.getVersionCode(app)); // an earlier launch of this version

        // a device refuses (BadTokenException) a popup that carries no window token of its screen
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals(true, popup.isShowing());
        assertEquals(launch.get().getWindow().getDecorView().getWindowToken(),
                ((WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams()).token);
    }

    /** The server holds no start picture (暂无图片): a tap on the centre popup's picture closes it and opens nothing. */
    @Test
    public void theCentrePictureWithoutItsNoticeOpensNothing() throws Exception {
        TestServer.token();
        Object ads = Class.forName("shopserver.ShopServer", true, ClassLoader.getSystemClassLoader()).getMethod("list", String.class).invoke(null, "startads");
        Object ad = ads.getClass().getMethod("remove", int.class).invoke(ads, 0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            DWActivity.getSPInstance(app).edit().putString("ver", UIUtils.getVersionCode(app)).commit(); // an earlier launch of this version
            App.zhuWenJie = 0; // a new launch
            ListView list = show();
            waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 4); // the start picture's answer came first
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            tap(popup.getContentView().findViewById(R.id.img));
            assertEquals(false, popup.isShowing());
            assertEquals(null, startedScreen(home));
        } finally {
            ads.getClass().getMethod("add", ad.getClass().getSuperclass()).invoke(ads, ad);
        }
    }

    /** The first launch after an update, on a phone 720 px wide: its guide shows on the screen's window, a tap brings the next. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theFirstLaunchAfterAnUpdateShowsItsGuide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<HomeActivity> launch = launchAfter(String.valueOf(Integer.parseInt(UIUtils.getVersionCode(app)) - 1)); // the version before the update
        PopupWindow guide = shadowOf(app).getLatestPopupWindow();
        assertEquals(true, guide != null && guide.isShowing());
        assertEquals(launch.get().getWindow().getDecorView().getWindowToken(),
                ((WindowManager.LayoutParams) guide.getContentView().getRootView().getLayoutParams()).token);
        tap(guide.getContentView().findViewById(R.id.img));
        PopupWindow next = shadowOf(app).getLatestPopupWindow();
        assertEquals(true, next != guide && next.isShowing());
    }
}
