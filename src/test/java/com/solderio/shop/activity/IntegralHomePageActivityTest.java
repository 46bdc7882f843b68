/*
 * Tests of the points home page. For a logged-in account, it loads the point total and a list of
 * earning rules from the test server, and its detail row opens the point detail screen. For a
 * guest holding only a token, it toasts a login request and leaves the total empty.
 */
package com.solderio.shop.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.level.PointDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.waitFor;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;

/** 积分首页: the user's points and the ways to earn them; the point detail from here. */
@RunWith(RobolectricTestRunner.class)
public class IntegralHomePageActivityTest {

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void showsPointsAndWaysToEarnThem() throws Exception {
        TestServer.loginWithPhone("13800000001", "alice123");
        IntegralHomePageActivity screen = Robolectric.buildActivity(IntegralHomePageActivity.class).setup().get();
        final TextView total = screen.findViewById(R.id.tv_total);
        final ListView ways = screen.findViewById(R.id.lv_integral);

        // The total and the rules list come from asynchronous replies, so the test waits for the
        // text and the adapter together.
        waitFor(() -> total.getText().length() > 0 && ways.getAdapter() != null);
        assertEquals("34分", total.getText().toString());
        // Row 0 of this plain ListView is the first earning rule, with no header row to skip.
        assertEquals("每日签到：5分", ((TextView) ways.getAdapter().getView(0, null, ways).findViewById(R.id.tv_integral_notice)).getText().toString());

        screen.findViewById(R.id.ll_integral).performClick();
        // The click is checked only by the class of the next started activity, so no extras are
        // required of it.
        assertEquals(PointDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestIsAskedToLogIn() throws Exception {
        TestServer.token();
        IntegralHomePageActivity screen = Robolectric.buildActivity(IntegralHomePageActivity.class).setup().get();

        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // When the guest request is refused, the total stays an empty string rather than showing
        // zero.
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_total)).getText().toString());
    }
}
