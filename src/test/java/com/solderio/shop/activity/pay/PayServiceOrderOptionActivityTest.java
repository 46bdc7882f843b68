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

import static com.solderio.shop.OrderTestSupport.order;
import static com.solderio.shop.OrderTestSupport.signIn;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service order's pay screen (opened by PayServiceOrderActivity with an int trade_no). */
@RunWith(RobolectricTestRunner.class)
public class PayServiceOrderOptionActivityTest {

    private PayServiceOrderOptionActivity activity;

    @Before
    public void setUp() throws Exception {
        signIn();
        Intent intent = new Intent(App.getInstance(), PayServiceOrderOptionActivity.class)
                .putExtra("trade_no", Integer.parseInt(order("3", 1)))
                .putExtra("product_name", "Flux paste").putExtra("total_fee", "12.50");
        activity = Robolectric.buildActivity(PayServiceOrderOptionActivity.class, intent).setup().get();
    }

    @Test
    public void wechatChargeGoesToPayAndTheUnpaidAnswerToTheResultScreen() throws Exception {
        assertEquals("订单名称：Flux paste", ((TextView) activity.findViewById(R.id.shop_name)).getText().toString());
        assertEquals("订单总价：12.50元", ((TextView) activity.findViewById(R.id.price_num)).getText().toString());

        activity.findViewById(R.id.settle_pay_wx).performClick();
        activity.findViewById(R.id.order_submit).performClick();

        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        JSONObject charge = JSON.parseObject(pay.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
        assertEquals("wx", charge.getString("channel"));
        assertEquals(1250, charge.getIntValue("amount"));

        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("cancel", result.getStringExtra("result"));
    }

    @Test
    public void paymentLeftWithoutAnAnswerKeepsTheScreen() throws Exception {
        activity.findViewById(R.id.order_submit).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("alipay", JSON.parseObject(pay.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getString("channel"));

        shadowOf(activity).receiveResult(pay, Activity.RESULT_CANCELED, null);

        assertFalse(activity.isFinishing());
        assertEquals(pay, shadowOf(activity).getNextStartedActivity());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }
}
