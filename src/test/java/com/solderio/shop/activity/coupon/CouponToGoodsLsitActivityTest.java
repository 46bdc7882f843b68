/*
 * Follows a goods coupon from the coupon-taking screen to the goods it can be used on. The test
 * taps the coupon list with a real down/up touch pair and waits for the dialog that confirms the
 * take. Its positive button starts the goods list screen, which the test then builds from that
 * same intent. The goods screen loads its brands and goods in separate answers, so the wait checks
 * both. Last, a tap on the only item must open the product page with the item's id.
 */
package com.solderio.shop.activity.coupon;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.shop.ShopxqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 商品列表 of a coupon: a goods coupon taken at 领券王 and used lists its shop's goods, and one opens. */
@RunWith(RobolectricTestRunner.class)
public class CouponToGoodsLsitActivityTest {

    @Test
    public void couponsGoodsAreListedAndOneOpens() throws Exception {
        TestServer.loginWithPhone("13800000002", "bob123");
        CouponKingActivity king = Robolectric.buildActivity(CouponKingActivity.class).setup().get();
        ViewPager pager = king.findViewById(R.id.view_pager);
        // Waits until the pager has laid out the page's list with more than one child.
        TestServer.waitFor(() -> pager.findViewById(R.id.all_order_list) != null
                && ((RecyclerView) pager.findViewById(R.id.all_order_list)).getChildCount() > 1);
        View coupon = ((RecyclerView) pager.findViewById(R.id.all_order_list)).getChildAt(1); // 602: goods of Tin & Flux
        // The touch lands 5 pixels inside the coupon's top-left corner, with the up event 50 ms
        // after the down event.
        float x = coupon.getLeft() + 5, y = coupon.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        RecyclerView list = pager.findViewById(R.id.all_order_list);
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "可以在“我”页面“优惠券”中查看".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // The positive button is what starts the goods list for the coupon just taken.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted on the main looper, so the started intent is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(king).getNextStartedActivity();
        assertEquals(CouponToGoodsLsitActivity.class.getName(), opened.getComponent().getClassName());

        // Building from the intent the dialog started gives the goods screen the same extras the
        // app passes.
        CouponToGoodsLsitActivity activity = Robolectric.buildActivity(CouponToGoodsLsitActivity.class, opened).setup().get();
        // The grid can fill before the tabs do, so the wait also needs the first page title.
        TestServer.waitFor(() -> activity.findViewById(R.id.gv_fragment) != null
                && ((GridView) activity.findViewById(R.id.gv_fragment)).getAdapter().getCount() > 0
                && "Tin & Flux".equals(activity.adapter.getPageTitle(0).toString())); // the brands come in their own answer
        GridView goods = activity.findViewById(R.id.gv_fragment);
        assertEquals(View.GONE, activity.findViewById(R.id.indicator).getVisibility()); // one brand: no tabs
        // Only one item is listed for this coupon's shop.
        assertEquals(1, goods.getAdapter().getCount());
        View good = goods.getAdapter().getView(0, null, goods);
        assertEquals("¥12.50", ((TextView) good.findViewById(R.id.tv_rates)).getText().toString());

        // The click passes the built view and position 0. The product id travels as a string
        // extra, checked below.
        goods.performItemClick(good, 0, 0);
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopxqActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("3", product.getStringExtra("productId"));
    }
}
