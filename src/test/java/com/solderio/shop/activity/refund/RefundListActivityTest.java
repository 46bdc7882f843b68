/*
 * Covers the return form of a refund with return goods. OrderTestSupport places and pays an order
 * and applies for refund type "2". The test then opens the refund's screen on sub-order tradeNo-1
 * and waits for its waybill button, which starts the return form. The form's receiver, address and
 * carrier list load from the server, so the test waits for both the receiver text and the spinner
 * adapter before asserting. A submit with an empty waybill is refused with a toast. Once a number
 * is entered, the submit finishes the form and toasts success.
 */
package com.solderio.shop.activity.refund;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 退货单 of a refund with return (refund_type 2), opened from the refund once agreed: the carriers and the shop's return address; a waybill is needed, then it is sent. */
@RunWith(RobolectricTestRunner.class)
public class RefundListActivityTest {

    @Test
    public void showsTheReturnAddressAndSendsTheWaybill() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // The returned trade number also builds the sub-order id tradeNo-1 used below.
        String tradeNo = OrderTestSupport.order("1", 1);
        OrderTestSupport.markPaid(tradeNo);
        // Type "2" is the refund with return that leads to this form; type "1" in the other refund
        // tests does not involve a return.
        OrderTestSupport.applyRefund(tradeNo, "2");

        // the refund of the order's line, agreed: its 填写物流 opens the return's form
        RefundSubmitSuccAct refund = Robolectric.buildActivity(RefundSubmitSuccAct.class,
                new Intent(App.getInstance(), RefundSubmitSuccAct.class).putExtra("zorder_id", tradeNo + "-1")).setup().get();
        // The button becomes visible only once the refund's state arrives from the server.
        TestServer.waitFor(() -> refund.findViewById(R.id.btn_write_refund_order).getVisibility() == View.VISIBLE);
        // 请寄回商品 confirms the refund has reached the state in which goods are to be sent back.
        assertEquals("请寄回商品", ((TextView) refund.findViewById(R.id.tv_curr_status)).getText().toString());
        refund.findViewById(R.id.btn_write_refund_order).performClick();
        final RefundListActivity activity = Robolectric.buildActivity(RefundListActivity.class, shadowOf(refund).getNextStartedActivity()).setup().get();
        final TextView receiver = (TextView) activity.findViewById(R.id.tv_receiver);
        final Spinner express = (Spinner) activity.findViewById(R.id.spinner_express);
        // The receiver text and the carrier adapter are filled by separate replies, so the test
        // waits for both before checking any field.
        TestServer.waitFor(() -> receiver.length() > 0 && express.getAdapter() != null);
        assertEquals("Solder Corner", receiver.getText().toString());
        assertEquals("1 Market Street", ((TextView) activity.findViewById(R.id.tv_country_address)).getText().toString());
        // Province, city and district are joined with no separator.
        assertEquals("北京市北京市东城区", ((TextView) activity.findViewById(R.id.tv_pro_city_area)).getText().toString());
        // The first carrier in the spinner, which is the one submitted when the user does not
        // change it.
        assertEquals("顺丰速运", express.getAdapter().getItem(0));

        activity.findViewById(R.id.btn_submit).performClick();
        // The empty waybill is caught before any request, so the toast is already present without
        // waiting.
        assertEquals("快递单号不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edt_express_num)).setText("SF1001");
        activity.findViewById(R.id.btn_submit).performClick();
        // The form finishes only after the submit's reply, and the success toast is checked after
        // that.
        TestServer.waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
