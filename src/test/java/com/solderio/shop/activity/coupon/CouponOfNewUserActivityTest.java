/*
 * Tests the new-user coupon screen, a pull-to-refresh list of offered coupons. open() builds the
 * screen, keeps its list in a field, and waits for the adapter. The first test takes a coupon and
 * then has the same coupon refused. The second test starts logged out: a tap opens the login
 * screen. The test then registers a new user, logs in on that screen, and hands its result back by
 * hand. The coupon screen must then take the coupon that was tapped.
 */
package com.solderio.shop.activity.coupon;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.solderio.shop.AccountManager;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.account.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The new users' coupons: the server's offer, taking one once, and the login asked for first, after which the tapped one is taken. */
@RunWith(RobolectricTestRunner.class)
public class CouponOfNewUserActivityTest {

    /**
     * Set by open(); both the assertions and the wait lambdas read it.
     */
    private ListView list;

    @Before
    public void login() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        ShadowToast.reset();
    }

    /**
     * Only the adapter's presence is awaited, and the tests read its rows straight after.
     */
    private CouponOfNewUserActivity open() throws Exception {
        CouponOfNewUserActivity activity = Robolectric.buildActivity(CouponOfNewUserActivity.class).setup().get();
        list = activity.findViewById(android.R.id.list);
        TestServer.waitFor(() -> list.getAdapter() != null);
        return activity;
    }

    @Test
    public void offeredCouponIsTakenOnce() throws Exception {
        TestServer.loginWithPhone("13800000001", "alice123");
        CouponOfNewUserActivity activity = open();

        // 3 counts the pull header plus two coupons.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("新人专享", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        TextView name = list.getAdapter().getView(1, null, list).findViewById(R.id.coupon_name);
        assertEquals("Solder Corner", name.getText().toString());

        // The pull-to-refresh list counts its header as position 0: the first coupon is at 1.
        list.performItemClick(null, 1, 1);
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Same position again; the server refuses a second take.
        list.performItemClick(null, 1, 1);
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您已经领取过该优惠券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutUserIsSentToLoginFirst() throws Exception {
        App.getInstance().logout();
        AccountManager.getInstance().logout(false, null); // a user never logged in here
        CouponOfNewUserActivity activity = open();

        // Position 2, the second coupon, is the coupon the screen must take once the login comes
        // back.
        list.performItemClick(null, 2, 2);

        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // a new user, logged in there, is back where the coupon tapped is taken for him
        String mobile = "13900000502";
        // A freshly registered account has not taken any coupon yet, so the take after login can
        // succeed.
        TestServer.register(mobile, "new123");
        ActivityController<LoginActivity> page = Robolectric.buildActivity(LoginActivity.class, login);
        // Setting the calling activity lets the login screen return its result to the coupon
        // screen.
        shadowOf(page.get()).setCallingActivity(activity.getComponentName());
        TestServer.loginAt(page.setup().get(), mobile, "new123");
        // Robolectric does not pass results between the two built activities by itself, so the
        // login screen's result code is delivered by hand with the original intent.
        shadowOf(activity).receiveResult(login, shadowOf(page.get()).getResultCode(), null);
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }
}
