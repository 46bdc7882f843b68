package com.solderio.shop.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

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

/** The logistics of an order (opened from the goods order's detail with its order_id). */
@RunWith(RobolectricTestRunner.class)
public class LogisticsListActivityTest {

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @Test
    public void showsTheOrderAndCopiesItsWaybillNumber() throws Exception {
        final String tradeNo = order("2", 1);
        final LogisticsListActivity activity = start(tradeNo);
        assertEquals("物流跟踪", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        waitFor(() -> tradeNo.equals(((TextView) activity.findViewById(R.id.dingdanbianhao)).getText().toString()));
        activity.findViewById(R.id.copy).performClick();

        assertEquals("订单号已复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((TextView) activity.findViewById(R.id.wuliubianhao)).getText().toString(), clipboard.getText().toString());
    }

    @Test
    public void unknownOrderShowsTheServersMessage() throws Exception {
        LogisticsListActivity activity = start("1");

        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) activity.findViewById(R.id.dingdanbianhao)).getText().toString());
    }

    private static LogisticsListActivity start(String orderId) {
        return Robolectric.buildActivity(LogisticsListActivity.class,
                new Intent(App.getInstance(), LogisticsListActivity.class).putExtra("order_id", orderId)).setup().get();
    }
}
