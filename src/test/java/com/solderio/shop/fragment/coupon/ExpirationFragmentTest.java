/*
 * Checks that the coupon history fragment, logged in as alice through TestServer and attached to a
 * bare FragmentActivity, fills its list from the server. It then renders the second row as a card
 * and checks its price, its spending threshold and the visible syqhui marker.
 */
package com.solderio.shop.fragment.coupon;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 优惠券历史: the user's used and expired coupons from the server, as grey cards. */
@RunWith(RobolectricTestRunner.class)
public class ExpirationFragmentTest {

    @Before
    public void login() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
    }

    @Test
    public void usedCouponsAreListed() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExpirationFragment fragment = new ExpirationFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Both checks are needed: findViewById on a view that is still null would throw, and a
        // list without an adapter has no rows to count.
        TestServer.waitFor(() -> fragment.getView() != null
                && ((ListView) fragment.getView().findViewById(android.R.id.list)).getAdapter() != null);
        ListView list = fragment.getView().findViewById(android.R.id.list);

        // the pull header and data.json's used coupon first, then any that an earlier test's order used
        assertTrue(list.getAdapter().getCount() >= 2);
        // Index 1 skips the header row, and a null convertView makes the adapter build a new card
        // instead of reusing one.
        View card = list.getAdapter().getView(1, null, list);
        assertEquals("8", ((TextView) card.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("满40元使用", ((TextView) card.findViewById(R.id.tv_check)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.syqhui).getVisibility());
    }
}
