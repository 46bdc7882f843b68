/*
 * Exercises the older sale page Msd3Activity, which needs only a running server and a token. After
 * settle, the banner's title shows above a pull-to-refresh grid. The grid's adapter wraps the row
 * adapter in a HeaderViewListAdapter, and each row holds two products. The collect and share
 * buttons only show toasts.
 */
package com.dorrobex.A6970406947389.activity;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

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
 * The older sale page with its ids written in: its banner sale 539 heads it and the products of sale
 * 7797 fill its grid, two a row; its share and collect buttons only say what they are.
 */
@RunWith(RobolectricTestRunner.class)
public class Msd3ActivityTest {

    @Test
    public void showsItsWrittenInSalesAndNamesItsButtons() throws Exception {
        TestServer.start();
        TestServer.token();
        Msd3Activity screen = Robolectric.buildActivity(Msd3Activity.class).setup().get();
        // settle waits for the page's requests to finish before anything is read.
        settle();
        ListAdapter grid = ((PullToRefreshListView) screen.findViewById(R.id.frag_a4_1_pullgrid)).getRefreshableView().getAdapter();
        assertEquals("Iron days", ((TextView) screen.findViewById(R.id.imageTime_price)).getText().toString());
        // The grid's adapter also counts headers, so the wrapped adapter is taken to count only
        // product rows.
        ListAdapter rows = ((HeaderViewListAdapter) grid).getWrappedAdapter();
        // One row holds both products, because the grid shows two a row.
        assertEquals(1, rows.getCount());
        // A null parent is enough for the row to be inflated and bound for reading.
        View row = rows.getView(0, null, null);
        assertEquals("Solder wire", ((TextView) row.findViewById(R.id.gridView_context)).getText().toString());
        assertEquals("Flux paste", ((TextView) row.findViewById(R.id.gridView_context2)).getText().toString());

        tap(screen.findViewById(R.id.frag_a4_1_shou));
        // Tapping collect only shows 我的收藏, and it opens no other screen.
        assertEquals("我的收藏", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.frag_a4_1_xuan));
        assertEquals("我的分享", ShadowToast.getTextOfLatestToast());
    }
}
