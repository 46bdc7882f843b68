package com.dorrobex.A6970406947389.fragment.Found.shop;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.dorrobex.A6970406947389.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The older shop's promotions page (nothing in the code opens it; hosted here with the shop it
 * reads): asks the server for the shop's promotions (huodong); the server's shop page holds none,
 * so the list stays empty and the page says there is no more.
 */
@RunWith(RobolectricTestRunner.class)
public class PraiseFragmentsTest {

    @Test
    public void asksForTheShopsPromotions() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PraiseFragments page = new PraiseFragments();
        Bundle arguments = new Bundle();
        arguments.putString("shop_id", "1");
        page.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        waitFor(() -> "已经没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount());
    }
}
