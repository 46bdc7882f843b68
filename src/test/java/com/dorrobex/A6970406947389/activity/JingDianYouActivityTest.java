/*
 * Robolectric tests for the scenic shop screen, each run against the local TestServer with a token
 * in place. The first logs in, opens shop 1 and waits for the header row to fill in, checks its
 * name, phone and the row count, then taps the collect button twice to see the shop collected and
 * then removed. The second logs out and expects the collect tap to be refused. The third checks
 * that the back button finishes the activity.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.App;
import com.solderio.shop.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A scenic shop, opened with its shop_zid and trip "1" as the nearby services list opens it: its
 * header (Find/getOne) above its evaluations (Product/comment); collecting it; its back button.
 */
@RunWith(RobolectricTestRunner.class)
public class JingDianYouActivityTest {

    @Before
    public void startServer() throws Exception {
        // Runs before every test, so each test opens the screen against a started server with a
        // token set.
        TestServer.start();
        TestServer.token();
    }

    private static JingDianYouActivity open(String shopZid) {
        // setup drives the activity through create, start and resume. trip "1" matches the way the
        // nearby services list opens it.
        return Robolectric.buildActivity(JingDianYouActivity.class,
                new Intent().putExtra("shop_zid", shopZid).putExtra("trip", "1")).setup().get();
    }

    @Test
    public void showsTheShopWithItsEvaluationsAndALoggedInUserCollectsIt() throws Exception {
        TestServer.loginAtPage("bob", "bob123");
        JingDianYouActivity screen = open("1");
        ListView evaluations = (ListView) screen.findViewById(R.id.listview);
        // Both conditions are checked, because the row count alone does not show that the header's
        // shop name has been filled in.
        waitFor(() -> evaluations.getAdapter().getCount() == 3
                && ((TextView) evaluations.getAdapter().getView(0, null, evaluations).findViewById(R.id.shop_name)).length() > 0);
        View header = evaluations.getAdapter().getView(0, null, evaluations);
        assertEquals("Solder Corner", ((TextView) header.findViewById(R.id.shop_name)).getText().toString());
        assertEquals("555-0101", ((TextView) header.findViewById(R.id.tel)).getText().toString());
        assertEquals(3, evaluations.getAdapter().getCount()); // the header and two evaluations

        tap(screen.findViewById(R.id.act_c3_shenbian_list_shoucang));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The second tap on the same button undoes the first, so the two toasts must come in this
        // order.
        tap(screen.findViewById(R.id.act_c3_shenbian_list_shoucang));
        waitFor(() -> "删除收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void collectingWithoutALoginIsRefused() throws Exception {
        // Logged out before the screen opens, so the collect tap meets the login check.
        App.getInstance().logout();
        JingDianYouActivity screen = open("1");
        // Checked right after setup without waiting, so the title must already be set once setup
        // returns.
        assertEquals("景点介绍", ((TextView) screen.findViewById(R.id.top_tittle)).getText().toString());

        tap(screen.findViewById(R.id.act_c3_shenbian_list_shoucang));
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theBackButtonClosesTheScreen() {
        JingDianYouActivity screen = open("1");
        tap(screen.findViewById(R.id.act_c3_shenbian_list_fan));
        // isFinishing is true as soon as finish has been called, without waiting for the activity
        // to be destroyed.
        assertTrue(screen.isFinishing());
    }
}
