/*
 * Robolectric tests of AnimastartLocationActivity, the address list. With b_shopping_cart set, a
 * tap finishes the screen and returns the tapped Address as its result. Without it, a tap opens
 * LocationActivity, and its edit-then-update must save the address, which is checked in the
 * server's store. A leftward swipe uncovers a delete button that removes the only address and
 * shows the no-result view, and an account with no address gets a toast and that same view.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.bean.Address;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The delivery addresses: picked for the cart, swiped to delete (the last one gone, none are told of), or none yet. */
@RunWith(RobolectricTestRunner.class)
public class AnimastartLocationActivityTest {

    @Before
    public void startServer() throws Exception {
        // This runs before each test, so every test finds the server started and a token fetched.
        TestServer.start();
        TestServer.token();
    }

    @Test
    public void cartPicksTheTappedAddress() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        AnimastartLocationActivity screen = Robolectric.buildActivity(AnimastartLocationActivity.class,
                new Intent().putExtra("b_shopping_cart", true)).setup().get();
        final ListView list = screen.findViewById(R.id.act_location_administartion_pulltorefreshilistview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        // Clicks the first child at position 0, because this list has no header row, unlike the
        // order lists.
        list.performItemClick(list.getChildAt(0), 0, 0);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The address comes back as a Serializable extra under address_item; its id 1 and province
        // 广东省 must match the first stored address.
        Address picked = (Address) shadowOf(screen).getResultIntent().getSerializableExtra("address_item");
        assertEquals("1", picked.getAddressid());
        assertEquals("广东省", picked.getProvince().getName());
    }

    @Test
    public void tappedAddressIsEditedAndKeepsItsRegion() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        AnimastartLocationActivity list = Robolectric.buildActivity(AnimastartLocationActivity.class).setup().get();
        final ListView rows = list.findViewById(R.id.act_location_administartion_pulltorefreshilistview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // The intent from the tap is handed to a new LocationActivity, because Robolectric records
        // started activities but does not run them.
        LocationActivity edit = Robolectric.buildActivity(LocationActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> "编辑".equals(((TextView) edit.findViewById(R.id.act_location_save)).getText().toString())); // the address came

        edit.findViewById(R.id.act_location_save).performClick();
        // Running the main looper's pending work lets the save button's switch into edit mode
        // finish before update is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        edit.findViewById(R.id.btn_update).performClick();

        waitFor(edit::isFinishing);
        // ShopServer is loaded with the system class loader and its static find is called by
        // reflection, returning the stored record with addressid 1.
        Class<?> server = Class.forName("shopserver.ShopServer", true, ClassLoader.getSystemClassLoader());
        String stored = server.getMethod("find", String.class, String.class, String.class).invoke(null, "addresses", "addressid", "1").toString();
        // After the update, the stored city and county ids must still be the original region's;
        // the whole record serves as the failure message.
        assertTrue(stored, stored.contains("\"city_id\":\"440300\"") && stored.contains("\"county_id\":\"440305\""));
    }

    @Test
    public void swipedRowDeletesItsAddress() throws Exception {
        TestServer.loginAtPage("bob", "bob123");
        // Adds one address for this account, so the list starts with exactly one row to swipe.
        TestServer.post("http://userapi.mallsite.example/address/addRess",
                "uid=1002&add_name=Carol&mobile=13800000003&detail=5+Hill+Lane&default=N&province_id=110000&city_id=110100&county_id=110101");
        AnimastartLocationActivity screen = Robolectric.buildActivity(AnimastartLocationActivity.class).setup().get();
        final ListView list = screen.findViewById(R.id.act_location_administartion_pulltorefreshilistview);
        // Waits until that row is also laid out, because its top and height are needed to aim the
        // touch events.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 && list.getChildCount() == 1);

        ViewGroup row = (ViewGroup) list.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // The touch goes down at x 200, moves to 120 and comes up at 40 on the row's middle, a
        // leftward drag of 160 pixels.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 120, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 40, y, 0));
        // A positive scrollX shows that the row slid left to uncover its second child, whose first
        // view is the delete button.
        assertTrue(row.getScrollX() > 0);
        View delete = ((ViewGroup) row.getChildAt(1)).getChildAt(0);
        delete.performClick();

        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the delete succeeds, the adapter is empty and the no-result view is visible.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.act_location_administartion_noresolt).getVisibility());
    }

    @Test
    public void userWithoutAddressesIsToldSo() throws Exception {
        TestServer.loginAtPage("bob", "bob123");
        // This test expects this account to have no stored address when the screen loads.
        AnimastartLocationActivity screen = Robolectric.buildActivity(AnimastartLocationActivity.class).setup().get();

        waitFor(() -> "还没有添加地址".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.act_location_administartion_noresolt).getVisibility());
    }
}
