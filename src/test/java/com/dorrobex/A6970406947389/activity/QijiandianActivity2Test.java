package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.solderio.shop.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A flagship category's shops, opened with the category's "ID" as the older mother-and-baby channel
 * opens it. Find/flagship answers in the program's form (code 200), and the older screen takes code 1:
 * its grid stays empty.
 */
@RunWith(RobolectricTestRunner.class)
public class QijiandianActivity2Test {

    @Test
    public void namesTheWeeklyBrandsAndGoesBack() throws Exception {
        TestServer.token();
        QijiandianActivity2 screen = Robolectric.buildActivity(QijiandianActivity2.class, new Intent().putExtra("ID", "5")).setup().get();
        settle();
        assertEquals("每周大牌", ((TextView) screen.findViewById(R.id.top_tittle)).getText().toString());
        assertEquals(0, ((PullToRefreshGridView) screen.findViewById(R.id.MyGrid)).getRefreshableView().getAdapter().getCount());

        tap(screen.findViewById(R.id.act_c3_shenbian_list_fan));
        assertTrue(screen.isFinishing());
    }
}
