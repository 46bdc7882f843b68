/*
 * Builds the page in a bare FragmentActivity and waits until every part that loads from the server
 * is filled. It then checks what the page shows and drives its taps in a fixed order. Each tap is
 * followed at once by startedScreen, so each intent checked comes from the tap just made. Only
 * token() runs before the page is built and no login is made, which the last check, the login
 * screen, depends on.
 */
package com.dorrobex.A6970406947389.fragment.Found;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.MianShuiActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.TopicPanicActivity;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The older home page (TodayFragment2): the older sale page that held it is out of the build, so a
 * plain activity holds it. It shows the server's banners, channels, notices, 整点抢 goods and the
 * goods one may like, and its taps open the screens the code names.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayFragment2Test {

    @Test
    public void showsTheHomePageAndOpensItsScreens() throws Exception {
        TestServer.token();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TodayFragment2 page = new TodayFragment2();
        // android.R.id.content is the host's root content frame, so the page fills the screen with
        // no layout of its own for the host.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        // The commit is not run at once, and the list exists only after the page's view is
        // created, so the lookups below wait for it.
        waitFor(() -> host.findViewById(R.id.pull_refresh_list) != null);
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        GridView grid = (GridView) host.findViewById(R.id.myGrid);
        RecyclerView goods = (RecyclerView) host.findViewById(R.id.id_recyclerview_goods);
        // All parts must hold together because each is filled separately: three rows past the
        // header rows, adapters on the grid and goods list, netoImg set, two dot views and a
        // non-empty notice.
        waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 3 && grid.getAdapter() != null
                && goods.getAdapter() != null && page.netoImg != null
                && ((ViewGroup) host.findViewById(R.id.auto_dot_layout)).getChildCount() == 2
                && ((TextView) host.findViewById(R.id.notice_info)).length() > 0); // the notice comes in its own answer
        // Ten channels in the grid and two goods in the 整点抢 list, plus the slot time and notice
        // text the server answers with.
        assertEquals(10, grid.getCount());
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("10:00", ((TextView) host.findViewById(R.id.zhengdian)).getText().toString());
        assertEquals("新店开张，全场八折", ((TextView) host.findViewById(R.id.notice_info)).getText().toString());

        // Position 3, the fourth channel, opens the channel screen with num 4, one more than the
        // position.
        grid.performItemClick(null, 3, 0);
        Intent channel = startedScreen(host);
        assertEquals(MianShuiActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals(4, channel.getIntExtra("num", -1));
        // gengduo opens the topic page, and num and activity_id come as strings rather than ints.
        tap(host.findViewById(R.id.gengduo));
        Intent topic = startedScreen(host);
        assertEquals(TopicPanicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("21", topic.getStringExtra("num"));
        assertEquals("11", topic.getStringExtra("activity_id"));
        tap(host.findViewById(R.id.sale_zc_image4));
        Intent picture = startedScreen(host);
        assertEquals(ShopxqActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("3", picture.getStringExtra("product_id"));
        // img is the page's own picture field; it opens the same screen as above, so only its
        // product_id is checked.
        tap(page.img);
        assertEquals("2", startedScreen(host).getStringExtra("product_id"));

        // the shake channel without a login asks for one
        grid.performItemClick(null, 1, 0);
        assertEquals(LoginActivity.class.getName(), startedScreen(host).getComponent().getClassName());
    }
}
