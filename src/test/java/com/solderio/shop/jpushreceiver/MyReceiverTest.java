package com.solderio.shop.jpushreceiver;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The push receiver, given the broadcasts that the push SDK sends to the app. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    /** Sends the SDK's broadcast to the app and returns the screen that it opened. */
    static Intent push(String action, String extraKey, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        Intent broadcast = new Intent(action).addCategory(app.getPackageName()).putExtra(extraKey, extra);
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNotificationOfAProductOpensTheProduct() {
        Intent opened = push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA,
                "{\"sign\":\"product\",\"vid\":\"2\"}");

        assertEquals(ShopxqActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("product_id"));
    }

    @Test
    public void customMessageOpensTheMainScreen() {
        Intent opened = push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "hello");

        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
    }
}
