package com.solderio.shop.activity.refund;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.order.OrderDetailNetShopActivity;
import com.solderio.shop.bean.OrderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 申请退款 of a paid order (opened from its detail): the paid sum and the reasons; an incomplete form is refused; a complete one is sent. */
@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest {

    @Test
    public void asksForTheRefundOfAPaidOrder() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        String tradeNo = OrderTestSupport.order("1", 1);
        OrderTestSupport.markPaid(tradeNo);
        OrderBean order = new OrderBean();
        order.setOrder_id(tradeNo);
        Bundle extras = new Bundle();
        extras.putSerializable("order_bean", order);
        OrderDetailNetShopActivity detail = Robolectric.buildActivity(OrderDetailNetShopActivity.class,
                new Intent().putExtras(extras)).setup().get();

        Intent intent = new Intent(detail, RefundActivity.class).putExtra("order_id", tradeNo).putExtra("Ziorder_id", "");
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class, intent).setup().get();
        final TextView amount = (TextView) activity.findViewById(R.id.tv_refund_amount);
        final Spinner reasons = (Spinner) activity.findViewById(R.id.spinner_apply_reason);
        TestServer.waitFor(() -> amount.length() > 0 && reasons.getAdapter() != null);
        assertEquals("129.00元", amount.getText().toString());
        assertEquals("不想要了", reasons.getAdapter().getItem(1));

        reasons.setSelection(1);
        settle();
        activity.findViewById(R.id.btn_refund_submit).performClick();
        assertEquals("退款信息填写不完整", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_refund_detail)).setText("买重了");
        ((EditText) activity.findViewById(R.id.et_phone_num)).setText("13800000001");
        activity.findViewById(R.id.btn_refund_submit).performClick();
        TestServer.waitFor(activity::isFinishing);
        assertTrue(detail.isFinishing());
    }
}
