package com.solderio.shop.activity.pay;

import android.content.Intent;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.order.OrderDetailServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.GoodsSteps.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 退款结果 of a service order line: its button goes back to the service order. */
@RunWith(RobolectricTestRunner.class)
public class ApplyDrawBackTest {

    @Test
    public void backButtonOpensTheServiceOrder() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        ApplyDrawBack activity = Robolectric.buildActivity(ApplyDrawBack.class,
                new Intent(App.getInstance(), ApplyDrawBack.class).putExtra("zorder_id", "1")).setup().get();
        settle();
        activity.findViewById(R.id.refund_fh_btn).performClick();
        assertEquals(OrderDetailServiceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
