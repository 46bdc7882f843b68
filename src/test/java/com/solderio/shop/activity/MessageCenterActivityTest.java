package com.solderio.shop.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.solderio.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 消息中心: the notifications that the push receiver kept; a tap opens the page a message names. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    /**
     * Sends the push broadcast in the app's package category and idles the main looper, so the
     * receiver has stored the message before this returns.
     */
    private static void receive(String action, int id, String title, String alert, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, id)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title)
                .putExtra("cn.jpush.android.ALERT", alert)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Two notifications, both kept (the receiver closed its store after the first and failed on the second); newest first;
     * opening the first keeps no second copy of it (which put the rows out of step with their pages). */
    @Test
    public void listsAReceivedNotificationAndOpensItsPage() {
        // Each message's extra names a page by sign and vid; that is what a tap on the row opens.
        receive(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 6, "商品", "烙铁到货", "{\"sign\":\"product\",\"vid\":\"2\"}");
        receive(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 7, "活动", "正品保证周", "{\"sign\":\"activity\",\"vid\":\"612\"}");
        // The opened broadcast for notification 6 must not add a third row.
        receive(JPushInterface.ACTION_NOTIFICATION_OPENED, 6, "商品", "烙铁到货", "{\"sign\":\"product\",\"vid\":\"2\"}");

        MessageCenterActivity screen = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is the newest message, notification 7.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("活动", ((TextView) row.findViewById(R.id.type)).getText().toString());
        assertEquals("正品保证周", ((TextView) row.findViewById(R.id.message)).getText().toString());

        row.findViewById(R.id.layout).performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(SpecialSubjectActivity.class.getName(), opened.getComponent().getClassName());
        // The activity's vid is handed on as activityID.
        assertEquals("612", opened.getStringExtra("activityID"));
    }
}
