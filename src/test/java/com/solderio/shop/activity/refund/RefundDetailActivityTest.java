/*
 * Tests the refund detail screen under Robolectric against the test server. Each test signs in,
 * places an order through the support helpers, and may file a refund of kind "1" or "2". It then
 * starts the screen for that order's first sub-order and checks the views the reply fills. Loading
 * is asynchronous, so each test polls with waitFor on one field before reading the rest.
 */
package com.solderio.shop.activity.refund;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.OrderTestSupport.applyRefund;
import static com.solderio.shop.OrderTestSupport.order;
import static com.solderio.shop.OrderTestSupport.signIn;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The refund detail of an order item (opened from the order's detail with its Ziorder_id). */
@RunWith(RobolectricTestRunner.class)
public class RefundDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @Test
    public void moneyRefundShowsItsSumAndFirstStepWithoutTheReturnSteps() throws Exception {
        String tradeNo = order("2", 3);
        applyRefund(tradeNo, "1");
        final RefundDetailActivity activity = start(tradeNo);

        // Waits on the sum field only; the assertions after it assume the same reply has already
        // filled the count and the step labels.
        waitFor(() -> "59.70".equals(text(activity, R.id.act_tuikuan_g5_8_qian)));
        assertEquals("3", text(activity, R.id.act_tuikuan_g5_8_tuikuan));
        assertEquals("提交退款申请", text(activity, R.id.act_tuikuan_g5_8_iv_hou_01));
        assertEquals("退款成功", text(activity, R.id.act_tuikuan_g5_8_iv_hou_06));
        // With a kind "1" refund this row is hidden, while the kind "2" test below expects the
        // ll0023 row to be visible.
        assertEquals(View.GONE, activity.findViewById(R.id.act_tuikuan_g5_8ll0024).getVisibility());

        // Pressing the back control must leave the activity finishing.
        activity.findViewById(R.id.act_tuikuan_g5_8_fan).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returnOfTheGoodsShowsItsSteps() throws Exception {
        String tradeNo = order("1", 1);
        applyRefund(tradeNo, "2");
        final RefundDetailActivity activity = start(tradeNo);

        waitFor(() -> "平台同意退货".equals(text(activity, R.id.act_tuikuan_g5_8_iv_hou_02)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.act_tuikuan_g5_8ll0023).getVisibility());
    }

    @Test
    public void noRefundShowsTheServersMessage() throws Exception {
        // No refund is filed for this order, so the test waits for the toast instead of any field.
        start(order("1", 1));

        waitFor(() -> "没有退款记录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A volume key leaves the detail open. */
    @Test
    public void aVolumeKeyLeavesTheDetailOpen() throws Exception {
        RefundDetailActivity activity = start(order("1", 1));

        // Sends only the key-down half of a volume press; the screen must still be open
        // afterwards.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));

        assertFalse(activity.isFinishing());
    }

    /** Opened for the order's first line (its sub-order "<order>-1"), as the order detail's refund row opens it. */
    private static RefundDetailActivity start(String tradeNo) {
        // setup() takes the activity through create, start and resume before any view is read. For
        // a trade number T the extra is "T-1".
        return Robolectric.buildActivity(RefundDetailActivity.class,
                new Intent(App.getInstance(), RefundDetailActivity.class).putExtra("Ziorder_id", tradeNo + "-1")).setup().get();
    }

    private static String text(RefundDetailActivity activity, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
