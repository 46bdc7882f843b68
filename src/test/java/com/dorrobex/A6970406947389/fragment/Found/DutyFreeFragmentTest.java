package com.dorrobex.A6970406947389.fragment.Found;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.bean.LocBean;
import com.lidroid.xutils.DbUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.MsdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * A channel page (DutyFreeFragment): the older sale page that held it is out of the build, so a
 * plain activity holds it, and it loads when shown as that page's pager shows it. It lists the
 * server's banners, categories and sales; a category narrows the sales, a sale opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class DutyFreeFragmentTest {

    /**
     * The fragment is built bare and added to a plain activity, so nothing here depends on the
     * older sale page's pager.
     */
    @Test
    public void showsTheChannelsSalesByCategory() throws Exception {
        TestServer.token();
        // the place that the older sale page saves before its channel pages load
        LocBean place = new LocBean();
        place.setProvince("北京");
        DbUtils.create(RuntimeEnvironment.getApplication()).save(place);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DutyFreeFragment fragment = new DutyFreeFragment();
        // Arguments are set but empty, so getArguments() is not null while every key in it is
        // absent.
        fragment.setArguments(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        waitFor(() -> host.findViewById(R.id.pull_refresh_list) != null);
        // Loading starts only on this hint, and it is given after the view exists, as a pager
        // would give it.
        fragment.setUserVisibleHint(true);
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        GridView tags = (GridView) host.findViewById(R.id.taxe_fragment_gridview);
        // Four sales, three categories and two banners, so two dots; all three must be in before
        // the taps below.
        waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 4 && tags.getCount() == 3
                && ((ViewGroup) host.findViewById(R.id.sur_dot_layout)).getChildCount() == 2); // the banners' dots

        // The third category narrows the list to two sales; the wait needs the new answer, not the
        // first list.
        tags.performItemClick(null, 2, 0);
        waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 2);
        // The first row after the headers is sale 7, which is passed on as the string extra vipid.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent sale = startedScreen(host);
        assertEquals(MsdActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals("7", sale.getStringExtra("vipid"));
        assertEquals("Bench week", sale.getStringExtra("vip_name"));
    }
}
