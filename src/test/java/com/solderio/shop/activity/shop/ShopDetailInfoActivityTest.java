package com.solderio.shop.activity.shop;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.ShopBranchOfOtherActivity;
import com.solderio.shop.activity.shop.nearshop.NearShopDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailInfoActivityTest {

    private static String text(ShopDetailInfoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A finger down and up on the middle of the view where it shows: the screen's top view there takes it. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View decor = view.getRootView(); // the window's
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheShopOfItsDetailsAndOpensTheDescriptionAndTheOtherBranches() throws Exception {
        TestServer.token();
        NearShopDetailsActivity details = Robolectric.buildActivity(NearShopDetailsActivity.class,
                new Intent().putExtra("shopId", "1")).setup().get();
        TestServer.waitFor(() -> details.data != null);
        shadowOf(Looper.getMainLooper()).idle(); // the header and pages laid out
        touch(details.findViewById(R.id.shop_name)); // the shop's name in the header
        ShopDetailInfoActivity screen = Robolectric.buildActivity(ShopDetailInfoActivity.class, startedScreen(details)).setup().get();
        assertEquals("Solder Corner", text(screen, R.id.shop_name));
        assertEquals("555-0101", text(screen, R.id.shop_tele_number));
        assertEquals("1 Market Street", text(screen, R.id.tv_range));
        assertEquals(4.5f, ((RatingBar) screen.findViewById(R.id.star)).getRating(), 0.01f);

        tap(screen.findViewById(R.id.shopdesc));
        Intent desc = startedScreen(screen);
        assertEquals(ShopDescActivity.class.getName(), desc.getComponent().getClassName());
        assertFalse(screen.isFinishing());
        assertNotNull(Robolectric.buildActivity(ShopDescActivity.class, desc).setup().get().findViewById(android.R.id.content));

        tap(screen.findViewById(R.id.othershops));
        assertEquals(ShopBranchOfOtherActivity.class.getName(), startedScreen(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void opensWithoutAShopAndGoesBack() throws Exception {
        ShopDetailInfoActivity screen = Robolectric.buildActivity(ShopDetailInfoActivity.class).setup().get();

        tap(screen.findViewById(R.id.rl_goback));

        assertTrue(screen.isFinishing());
    }
}
