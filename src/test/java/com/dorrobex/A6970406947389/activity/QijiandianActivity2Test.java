/*
 * Opens the older single-category flagship screen with the category ID as an extra and reads its
 * title and shop grid once the server has answered. Category 2 has two shops; each grid row shows
 * a crossed-out market price. Its back button closes the screen. Category 5 has no shops, so the
 * screen only shows its weekly-brand title and a no-more-data toast.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.solderio.shop.TestServer;
import com.solderio.shop.bean.Qianjianitem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A flagship category's shops, opened with the category's "ID" as the older mother-and-baby channel
 * opens it: the shops selling in the category (Find/flagship); a category without shops says so.
 */
@RunWith(RobolectricTestRunner.class)
public class QijiandianActivity2Test {

    @Test
    public void listsTheCategorysShopsAndGoesBack() throws Exception {
        // Only a token is needed; this screen makes no logged-in calls.
        TestServer.token();
        QijiandianActivity2 screen = Robolectric.buildActivity(QijiandianActivity2.class, new Intent().putExtra("ID", "2")).setup().get();
        // settle lets the shop request answer before the grid is read.
        settle();
        assertEquals("旗舰店", ((TextView) screen.findViewById(R.id.top_tittle)).getText().toString());
        ListAdapter shops = ((PullToRefreshGridView) screen.findViewById(R.id.MyGrid)).getRefreshableView().getAdapter();
        // Category 2 has two shops on the test server; Solder Corner comes first.
        assertEquals(2, shops.getCount());
        assertEquals("Solder Corner", ((Qianjianitem) shops.getItem(0)).getName());
        // getView with a null convertView inflates a fresh row, so the price text is read from a
        // real bound view.
        View row = shops.getView(0, null, ((PullToRefreshGridView) screen.findViewById(R.id.MyGrid)).getRefreshableView());
        assertEquals("¥25.00", ((TextView) row.findViewById(R.id.money2)).getText().toString()); // Solder wire's market price, crossed out

        tap(screen.findViewById(R.id.act_c3_shenbian_list_fan));
        // The back button finishes the screen rather than starting another.
        assertTrue(screen.isFinishing());

        QijiandianActivity2 weekly = Robolectric.buildActivity(QijiandianActivity2.class, new Intent().putExtra("ID", "5")).setup().get();
        settle();
        assertEquals("每周大牌", ((TextView) weekly.findViewById(R.id.top_tittle)).getText().toString());
        // An empty category produces this toast and no grid rows.
        assertEquals("已经没有更多数据", ShadowToast.getTextOfLatestToast());
    }
}
