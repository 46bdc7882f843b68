/*
 * Robolectric tests of PayOrderActivity, which is built from the shop_name, yuanjia, total_fee and
 * trade_no extras. After signing in, a test makes a real order with OrderTestSupport.order and
 * passes its number in. Choosing zhifu_3 and clicking confirm makes the screen fetch a charge and
 * start a payment activity for result, and the test reads the charge JSON from it. Feeding a
 * result back must start PayResultActivity and finish the pay screen. An unknown trade number
 * instead produces the server's toast and starts no payment.
 */
package com.solderio.shop.activity.pay;

import android.app.Activity;
import android.content.Intent;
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

/** The in-store order's pay screen (opened by PayOfShopServiceActivity with the order's name, prices and number). */
@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @Test
    public void wechatChargeOfTheOrderGoesToPayAndItsAnswerToTheResultScreen() throws Exception {
        final PayOrderActivity activity = start(order("1", 1));
        assertEquals("订单名称：Solder Corner", ((TextView) activity.findViewById(R.id.shop_name_tv)).getText().toString());
        assertEquals("应付金额：129.00", ((TextView) activity.findViewById(R.id.total_fee_tv)).getText().toString());

        activity.findViewById(R.id.zhifu_3).performClick();
        activity.findViewById(R.id.confirm).performClick();

        // The charge comes from the server asynchronously, so the test polls until a
        // start-for-result is queued before taking it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The charge travels as a JSON string under the payment library's CHARGE extra key. Its
        // amount is in hundredths, so 129.00 becomes 12900.
        JSONObject charge = JSON.parseObject(pay.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
        assertEquals("wx", charge.getString("channel"));
        assertEquals(12900, charge.getIntValue("amount"));

        // A "cancel" pay_result, even when delivered with RESULT_OK, still leads to the result
        // screen, and the pay screen does not stay open.
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        assertEquals(PayResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownOrderShowsTheServersMessage() throws Exception {
        // "999" is passed as a trade number with no order behind it, so the server answers with an
        // error message.
        PayOrderActivity activity = start("999");

        activity.findViewById(R.id.confirm).performClick();

        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // peek is used instead of get so nothing queued is consumed. A null here means no payment
        // screen was opened.
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult());
    }

    private static PayOrderActivity start(String tradeNo) {
        Intent intent = new Intent(App.getInstance(), PayOrderActivity.class).putExtra("shop_name", "Solder Corner")
                .putExtra("yuanjia", "129.00").putExtra("total_fee", "129.00").putExtra("trade_no", tradeNo);
        return Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
    }
}
