/*
 * Robolectric tests of PayOrderOptionActivity, which is opened with a trade_no string and a
 * pay_amount double. With a real order, the screen shows the sum and lets the WeChat option be
 * picked. On submit, it starts the WeChat entry activity for result with a charge carrying the
 * channel, the amount in hundredths and the order number. The returned pay_result is forwarded,
 * together with the trade number, to PayResultActivity, and the screen finishes. With no trade
 * number, the screen shows a toast and finishes during setup.
 */
package com.solderio.shop.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solderio.shop.App;
import com.solderio.shop.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.OrderTestSupport.order;
import static com.solderio.shop.OrderTestSupport.signIn;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay option screen: an order's sum, a chosen channel, the charge handed to the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderOptionActivityTest {

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @Test
    public void wechatChargeOfTheOrderGoesToPayAndItsResultToTheResultScreen() throws Exception {
        String tradeNo = order("2", 2);
        Intent intent = new Intent(App.getInstance(), PayOrderOptionActivity.class)
                .putExtra("trade_no", tradeNo).putExtra("pay_amount", 39.8);
        final PayOrderOptionActivity activity = Robolectric.buildActivity(PayOrderOptionActivity.class, intent).setup().get();
        assertEquals("¥  39.8元", ((TextView) activity.findViewById(R.id.tv_settlement_balance_lab)).getText().toString());

        activity.findViewById(R.id.settle_pay_wx).performClick();
        // Idling the main looper runs any work the channel click posted, so the submit that
        // follows sees the WeChat choice.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.order_submit).performClick();

        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        // For WeChat, the activity started for result is the one whose class name ends in
        // .wxapi.WXPayEntryActivity.
        assertTrue(pay.getComponent().getClassName().endsWith(".wxapi.WXPayEntryActivity"));
        JSONObject charge = JSON.parseObject(pay.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
        assertEquals("wx", charge.getString("channel"));
        // The 39.8 sum becomes 3980 in the charge, counted in hundredths.
        assertEquals(3980, charge.getIntValue("amount"));
        assertEquals(tradeNo, charge.getString("order_no"));

        // The pay_result string reaches the result screen unchanged, as its "result" extra.
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("success", result.getStringExtra("result"));
        assertEquals(tradeNo, result.getStringExtra("trade_no"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noTradeNumberClosesWithAMessage() {
        // The Intent carries no extras at all, so trade_no is missing.
        PayOrderOptionActivity activity = Robolectric.buildActivity(PayOrderOptionActivity.class,
                new Intent(App.getInstance(), PayOrderOptionActivity.class)).setup().get();

        // The toast and the finish both happen inside setup(), so they are checked at once, with
        // no waiting.
        assertEquals("订单编号无效", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
