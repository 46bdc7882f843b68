/*
 * Checks that the received-goods screen passes the order bean, product id and close marker it was
 * started with on to the review activity. The screen must also finish itself once the review has
 * been launched.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.PingjiaActivity;
import com.solderio.shop.bean.OrderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The received-order screen (moved from the older package, where the program names it): on to the review with the order. */
@RunWith(RobolectricTestRunner.class)
public class DiscussActivityTest {

    @Test
    public void handsOrderOnToReview() {
        // Only the order id is set, since that is the one field of the bean the review intent is
        // checked for.
        OrderBean order = new OrderBean();
        order.setOrder_id("20261001");
        DiscussActivity screen = Robolectric.buildActivity(DiscussActivity.class, new Intent()
                .putExtra("order_bean", order).putExtra("product_id", "2").putExtra("close", "allorderadapter_pingjia")).setup().get();
        assertEquals("收货成功", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        screen.findViewById(R.id.bt_discuus).performClick();

        // The started intent carries the same three extras under the same keys, so the review
        // screen needs nothing else from this one.
        Intent review = shadowOf(screen).getNextStartedActivity();
        assertEquals(PingjiaActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("20261001", ((OrderBean) review.getSerializableExtra("order_bean")).getOrder_id());
        assertEquals("2", review.getStringExtra("product_id"));
        assertEquals("allorderadapter_pingjia", review.getStringExtra("close"));
        // The screen closes after handing the order on, so going back from the review does not
        // return to it.
        assertTrue(screen.isFinishing());
    }
}
