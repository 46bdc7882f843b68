/*
 * Tests the coupon-taking screen: a pager with one page per category, each page holding a
 * RecyclerView of coupons. coupons() waits until the current page's list has loaded. tap() sends a
 * real down/up touch pair, because the items react to touches on the list. The first test takes a
 * coupon, checks through a direct wallet query that the server stored it, and then has a second
 * tap refused. The second test logs out first, so a tap must open the login screen.
 */
package com.solderio.shop.activity.coupon;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.utils.URL;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 领券王: a tab a category with its coupons; a coupon taken shows in the user's coupons, once. */
@RunWith(RobolectricTestRunner.class)
public class CouponKingActivityTest {

    @Before
    public void login() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // The toast check after the second tap polls for any toast, so older toasts are cleared.
        ShadowToast.reset();
    }

    /** The coupon list of the pager's current page, once the server's coupons are in it. */
    private static RecyclerView coupons(CouponKingActivity activity) throws Exception {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Each condition is checked before the next one can be read. The pager's adapter, then the
        // list view on its page, then more than one laid-out child must all exist before the list
        // can be used.
        TestServer.waitFor(() -> pager.getAdapter() != null && pager.findViewById(R.id.all_order_list) != null
                && ((RecyclerView) pager.findViewById(R.id.all_order_list)).getChildCount() > 1);
        return pager.findViewById(R.id.all_order_list);
    }

    /**
     * The position counts the list's laid-out children, not adapter items. The touch lands 5
     * pixels inside the child's top-left corner, with the up event 50 ms after the down event.
     */
    private static void tap(RecyclerView list, int position) {
        View item = list.getChildAt(position);
        float x = item.getLeft() + 5, y = item.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void takenCouponShowsInTheUsersCouponsOnce() throws Exception {
        // A second login, with a phone number, runs after the page login done in login().
        TestServer.loginWithPhone("13800000001", "alice123");
        CouponKingActivity activity = Robolectric.buildActivity(CouponKingActivity.class).setup().get();
        RecyclerView list = coupons(activity);

        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals("Tools", pager.getAdapter().getPageTitle(0).toString());
        // Child 1 is the coupon used through the whole test: face value 3, shop name, and a
        // minimum spend of 20.
        assertEquals("3", ((TextView) list.getChildAt(1).findViewById(R.id.money_quan)).getText().toString());
        assertEquals("Tin & Flux", ((TextView) list.getChildAt(1).findViewById(R.id.coupon_name)).getText().toString());
        assertEquals("满20元可用", ((TextView) list.getChildAt(1).findViewById(R.id.coupon_upto_price)).getText().toString());

        tap(list, 1);
        // Taken: the dialog tells where to find it.
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "可以在“我”页面“优惠券”中查看".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        String uid = App.getInstance().getUserInfo().getUid();
        // Asks the server for the user's coupons directly, not through any screen, so the check
        // sees what was actually stored.
        JSONArray mine = new JSONObject(TestServer.post(URL.getUrlMyWalletAvailCheck(), "uid=" + uid + "&flag=1")).getJSONArray("data");
        boolean taken = false;
        for (int i = 0; i < mine.length(); i++) {
            // OR-ing over every entry passes if coupon 602 appears at any position; an empty array
            // leaves taken false.
            taken |= "602".equals(mine.getJSONObject(i).optString("coupon_id"));
        }
        assertTrue(taken);

        // The same child is tapped again; this time the answer comes as a toast, not a dialog.
        tap(list, 1);
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您已经领取过该优惠券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutUserIsSentToLogin() throws Exception {
        // Logs out after the login done in login(), so the screen starts with no user.
        App.getInstance().logout();
        CouponKingActivity activity = Robolectric.buildActivity(CouponKingActivity.class).setup().get();

        tap(coupons(activity), 0);

        // Only the class of the next started intent is compared.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(activity);
    }
}
