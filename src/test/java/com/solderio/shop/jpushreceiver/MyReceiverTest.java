/*
 * Feeds two push broadcasts through DistributorSteps.push and checks the activity intent each one
 * yields. An opened notification whose extra JSON holds sign product and vid 2 must open
 * ShopxqActivity, and a received custom message must open HomeActivity.
 */
package com.solderio.shop.jpushreceiver;

import android.content.Intent;

import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

import static com.solderio.shop.DistributorSteps.push;
import static org.junit.Assert.assertEquals;

/** The push receiver, given the broadcasts that the push SDK sends to the app. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    @Test
    public void openedNotificationOfAProductOpensTheProduct() {
        Intent opened = push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA,
                "{\"sign\":\"product\",\"vid\":\"2\"}");

        assertEquals(ShopxqActivity.class.getName(), opened.getComponent().getClassName());
        // The JSON's vid value of 2 must arrive under the product_id extra.
        assertEquals("2", opened.getStringExtra("product_id"));
    }

    @Test
    public void customMessageOpensTheMainScreen() {
        Intent opened = push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "hello");

        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
    }
}
