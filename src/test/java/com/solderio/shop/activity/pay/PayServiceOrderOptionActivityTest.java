/*
 * Robolectric tests of PayServiceOrderOptionActivity on a small screen, opened with the exact
 * Intent that PayServiceOrderActivity starts. Setup signs in, opens the service order form for
 * product 4 and waits for its name. It then touches zhifu and captures the started Intent to build
 * this screen. With WeChat chosen, submit starts the payment for result with a charge, and a
 * RESULT_OK answer is forwarded to PayResultActivity. With no choice made, the charge's channel is
 * alipay, and a RESULT_CANCELED answer with no data leaves the screen open and starts nothing
 * further.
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
import org.robolectric.annotation.Config;

import static com.solderio.shop.OrderTestSupport.signIn;
import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service order's pay screen (opened by PayServiceOrderActivity with an int trade_no, the product's name and the sum). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PayServiceOrderOptionActivityTest {

    /**
     * Built fresh in setUp for each test, from the Intent the form started.
     */
    private PayServiceOrderOptionActivity activity;

    /** The service order form of one service (product 4) makes the order and opens this screen with it. */
    @Before
    public void setUp() throws Exception {
        signIn();
        PayServiceOrderActivity form = Robolectric.buildActivity(PayServiceOrderActivity.class, new Intent(App.getInstance(),
                PayServiceOrderActivity.class).putExtra("product_id", "4").putExtra("sku_id", "0").putExtra("shop_id", "1")).setup().get();
        // The form loads the service asynchronously; zhifu is touched only once its name is shown.
        waitFor(() -> ((TextView) form.findViewById(R.id.text_name)).length() > 0);
        touch(form.findViewById(R.id.zhifu));
        // The form opens this screen only after its own server work, so the test polls for the
        // started Intent.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent opened = shadowOf(form).getNextStartedActivity();
        // Any start-for-result queued on the form is also taken, which leaves the form's queues
        // empty.
        shadowOf(form).getNextStartedActivityForResult();
        activity = Robolectric.buildActivity(PayServiceOrderOptionActivity.class, opened).setup().get();
    }

    @Test
    public void wechatChargeGoesToPayAndTheUnpaidAnswerToTheResultScreen() throws Exception {
        assertEquals("订单名称：Soldering lesson", ((TextView) activity.findViewById(R.id.shop_name)).getText().toString());
        // The total shows as "60.0", a double, and the charge below asks for 6000, the same sum in
        // hundredths.
        assertEquals("订单总价：60.0元", ((TextView) activity.findViewById(R.id.price_num)).getText().toString());

        activity.findViewById(R.id.settle_pay_wx).performClick();
        activity.findViewById(R.id.order_submit).performClick();

        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        JSONObject charge = JSON.parseObject(pay.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
        assertEquals("wx", charge.getString("channel"));
        assertEquals(6000, charge.getIntValue("amount"));

        // Even a "cancel" delivered with RESULT_OK is passed to the result screen as its "result"
        // extra.
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("cancel", result.getStringExtra("result"));
    }

    @Test
    public void paymentLeftWithoutAnAnswerKeepsTheScreen() throws Exception {
        // No channel is clicked in this test, and the charge shows that the screen then uses
        // alipay.
        activity.findViewById(R.id.order_submit).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("alipay", JSON.parseObject(pay.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getString("channel"));

        // RESULT_CANCELED with null data stands for leaving the payment screen without an answer.
        shadowOf(activity).receiveResult(pay, Activity.RESULT_CANCELED, null);

        assertFalse(activity.isFinishing());
        // The payment Intent, started for result, also sits in the plain started queue, so it
        // comes out first. The null that follows shows nothing else, such as the result screen,
        // was started after it.
        assertEquals(pay, shadowOf(activity).getNextStartedActivity());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }
}
