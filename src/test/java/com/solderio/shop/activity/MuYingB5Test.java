/*
 * Opens the MuYingB5 shop screen for the shop id passed as shop_zid, with a session set up before
 * each test. It waits for the shop's name to arrive, then checks the labels filled from that
 * shop's data, and the collect and delivery-address taps.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.address.AddressListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;

/** 母婴店铺信息 (opened from the mother-and-baby shop with its id): the shop's terms, collecting it. */
@RunWith(RobolectricTestRunner.class)
public class MuYingB5Test {

    @Before
    public void login() throws Exception {
        TestServer.loginAtPage("bob", "bob123");
    }

    @Test
    public void showsTheShopsTermsAndCollectsIt() throws Exception {
        // The labels are filled only after the shop data returns, so the test polls the name label
        // and reads the others once it matches.
        MuYingB5 screen = Robolectric.buildActivity(MuYingB5.class, new Intent().putExtra("shop_zid", "2")).setup().get();
        TextView name = (TextView) screen.findViewById(R.id.b5_muying_name);
        TestServer.waitFor(() -> "Tin & Flux".equals(name.getText().toString()));
        // Delivery time and minimum order are shown with their units appended, 小时 and 元.
        assertEquals("25小时", ((TextView) screen.findViewById(R.id.b5_muying_pingjun_songda)).getText().toString());
        assertEquals("15元", ((TextView) screen.findViewById(R.id.b5_muying_qisong_jia)).getText().toString());
        assertEquals("2.配送范围：本市", ((TextView) screen.findViewById(R.id.b5_muying_seting_tv03_2)).getText().toString());

        // Collecting is confirmed only by the toast, which appears after the server answers.
        tap(screen.findViewById(R.id.act_b5_muying_list_shoucang));
        TestServer.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // The delivery-range row opens the address list.
        tap(screen.findViewById(R.id.b5_muying_seting_ll02));
        assertEquals(AddressListActivity.class.getName(), startedScreen(screen).getComponent().getClassName());
    }

    /** A shop that serves its neighbourhood (service range 3) says so. */
    @Test
    public void showsTheNearbyRange() throws Exception {
        // Shop 1 has service range 3, and its range label reads 周边 where shop 2's reads 本市.
        MuYingB5 screen = Robolectric.buildActivity(MuYingB5.class, new Intent().putExtra("shop_zid", "1")).setup().get();
        TextView range = (TextView) screen.findViewById(R.id.b5_muying_seting_tv03_2);
        TestServer.waitFor(() -> "Solder Corner".equals(((TextView) screen.findViewById(R.id.b5_muying_name)).getText().toString()));
        assertEquals("2.配送范围：周边", range.getText().toString());
    }
}
