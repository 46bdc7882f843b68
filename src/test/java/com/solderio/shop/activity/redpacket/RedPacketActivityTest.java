/*
 * Drives RedPacketActivity under Robolectric: the @Before method signs Alice in on the test server
 * ahead of each test, and each test builds the screen (with item_type 2 where a count field is
 * used), types into the count and amount fields and checks what follows. A click's work is run by
 * idling the main looper, since the screen posts it there. Refusals are proven by the latest toast
 * and by no popup having been shown. The one full payment polls until the pay screen is started,
 * because the server's charge arrives asynchronously.
 */
package com.solderio.shop.activity.redpacket;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.Touch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sending a red packet: amount and count, the pay popup, the server's charge and the pay result. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketActivityTest {

    /**
     * Runs before every test in this class, so each screen built below already has Alice's
     * session.
     */
    @Before
    public void login() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void groupPacketOfFixedSharesIsPaidThroughTheServersCharge() throws Exception {
        RedPacketActivity activity = Robolectric.buildActivity(RedPacketActivity.class,
                new Intent().putExtra("item_type", 2)).setup().get();
        // red_type is clicked once before any typing. The packet that comes back reports red_type
        // "1".
        activity.findViewById(R.id.red_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.count_edittext)).setText("3");
        ((EditText) activity.findViewById(R.id.money_editText)).setText("5");
        // Worked case: 3 packets at 5 each give ￥15. In this mode the amount field holds one
        // share, not the total.
        assertEquals("￥15", ((TextView) activity.findViewById(R.id.money_textview)).getText().toString());

        activity.findViewById(R.id.send_red_packet_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pay popup must repeat the total from the screen, here ￥15.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("￥15", ((TextView) popup.getContentView().findViewById(R.id.pay_num)).getText().toString());
        // The wx option is chosen before the order is submitted. The charge checked below must
        // carry channel "wx".
        Touch.touch(popup.getContentView().findViewById(R.id.settle_pay_wx));
        Touch.touch(popup.getContentView().findViewById(R.id.order_submit));

        Intent pay = null;
        // Polls for up to 10 seconds in 20 ms steps, idling the looper each time so the server's
        // answer, posted back to the main thread, can start the pay screen. If it never comes, pay
        // stays null and the next line fails.
        for (long end = System.currentTimeMillis() + 10000; pay == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            pay = shadowOf(activity).peekNextStartedActivity();
        }
        assertEquals(activity.getPackageName() + ".wxapi.WXPayEntryActivity", pay.getComponent().getClassName());
        JSONObject charge = JSON.parseObject(pay.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
        // The charge counts in cents: ￥15 becomes 1500.
        assertEquals(1500, charge.getIntValue("amount"));
        assertEquals("wx", charge.getString("channel"));

        // Feeds the pay screen's answer back as an activity result. The screen passes pay_result
        // on as result and then finishes.
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("cancel", result.getStringExtra("result"));
        assertEquals("1", result.getStringExtra("red_type"));
        // The charge's order_no is "red" followed by the packet id in the result, so the result
        // belongs to this charge.
        assertEquals(charge.getString("order_no"), "red" + result.getStringExtra("red_id"));
        assertEquals("恭喜发财，大吉大利", result.getStringExtra("greeting"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void randomSharesBelowOneCentDisableSending() {
        RedPacketActivity activity = Robolectric.buildActivity(RedPacketActivity.class,
                new Intent().putExtra("item_type", 2)).setup().get();

        ((EditText) activity.findViewById(R.id.count_edittext)).setText("3");
        ((EditText) activity.findViewById(R.id.money_editText)).setText("0.02");

        // 0.02 split into 3 random shares is about 0.0067 each, below 0.01. The refusal comes from
        // typing alone, with no click.
        assertEquals("单个红包金额不可低于0.01元", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.send_red_packet_button).isEnabled());
    }

    /** A group packet's count, then an amount of 0: sending says the amount is 0. */
    @Test
    public void zeroGroupAmountIsRefused() {
        RedPacketActivity activity = Robolectric.buildActivity(RedPacketActivity.class,
                new Intent().putExtra("item_type", 2)).setup().get();
        ((EditText) activity.findViewById(R.id.count_edittext)).setText("3");
        ((EditText) activity.findViewById(R.id.money_editText)).setText("0");

        // The count is valid, so the click reaches the amount check and is refused for 0 before
        // any popup.
        activity.findViewById(R.id.send_red_packet_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("金额不能等于0", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void emptyAmountIsRefused() {
        // No extras and nothing typed: the first check on sending is the empty amount.
        RedPacketActivity activity = Robolectric.buildActivity(RedPacketActivity.class).setup().get();

        activity.findViewById(R.id.send_red_packet_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
