package com.dorrobex.A6970406947389.activity;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.dorrobex.A6970406947389.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;

/**
 * The older sale page with its ids written in (sale 539, banner 7797), which no sale of the server
 * has: it stays empty; its share and collect buttons only say what they are.
 */
@RunWith(RobolectricTestRunner.class)
public class Msd3ActivityTest {

    @Test
    public void showsNoSaleOfItsWrittenInIdsAndNamesItsButtons() throws Exception {
        TestServer.start();
        TestServer.token();
        Msd3Activity screen = Robolectric.buildActivity(Msd3Activity.class).setup().get();
        settle();
        ListAdapter grid = ((PullToRefreshListView) screen.findViewById(R.id.frag_a4_1_pullgrid)).getRefreshableView().getAdapter();
        assertEquals(0, ((HeaderViewListAdapter) grid).getWrappedAdapter().getCount());

        tap(screen.findViewById(R.id.frag_a4_1_shou));
        assertEquals("我的收藏", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.frag_a4_1_xuan));
        assertEquals("我的分享", ShadowToast.getTextOfLatestToast());
    }
}
