package com.solderio.shop.activity.refund;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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

/** 服务单申请退款 of a paid service order: its service codes and the reasons; a code must be chosen; the refund of the chosen one is sent. */
@RunWith(RobolectricTestRunner.class)
public class RefundApplyOfServiceOrderActivityTest {

    @Test
    public void refundsTheChosenServiceCode() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        String cartId = JSON.parseObject(TestServer.post("http://userapi.mall.example/home/cart/servercart",
                "uid=" + OrderTestSupport.UID + "&product_id=4&sku_id=0")).getJSONObject("data").getJSONObject("pro").getString("cart_id");
        String tradeNo = JSON.parseObject(TestServer.post("http://userapi.mall.example/home/order/commitO",
                "uid=" + OrderTestSupport.UID + "&cart_ids=" + cartId + "&addressid=1")).getJSONObject("data").getString("trade_no");
        OrderTestSupport.markPaid(tradeNo);

        Intent intent = new Intent(App.getInstance(), RefundApplyOfServiceOrderActivity.class)
                .putExtra("order_ids", tradeNo).putExtra("zorder_ids", tradeNo);
        final RefundApplyOfServiceOrderActivity activity = Robolectric.buildActivity(RefundApplyOfServiceOrderActivity.class, intent).setup().get();
        final ViewGroup codes = (ViewGroup) activity.findViewById(R.id.youhuiquan_ll);
        final ListView reasons = (ListView) activity.findViewById(R.id.yuanyin_listview);
        TestServer.waitFor(() -> codes.getChildCount() == 1 && reasons.getAdapter() != null);
        assertEquals("券码01：QB" + tradeNo + "1", ((TextView) codes.getChildAt(0).findViewById(R.id.quanma_text)).getText().toString());

        activity.findViewById(R.id.shenqingtuikuan).performClick();
        assertEquals("您还没有选择服务券", ShadowToast.getTextOfLatestToast());

        codes.getChildAt(0).findViewById(R.id.quanma_image).performClick();
        assertEquals("60.0元", ((TextView) activity.findViewById(R.id.summoney)).getText().toString());
        shadowOf(reasons).performItemClick(0);
        activity.findViewById(R.id.shenqingtuikuan).performClick();
        TestServer.waitFor(activity::isFinishing);
        Intent status = shadowOf(activity).getNextStartedActivity();
        assertEquals(RefundStatusOfServiceOrderActivity.class.getName(), status.getComponent().getClassName());
        assertEquals(tradeNo, status.getStringExtra("zorder_id"));
    }
}
