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

    @Test
    public void listsAReceivedNotificationAndOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "活动")
                .putExtra("cn.jpush.android.ALERT", "正品保证周")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"sign\":\"activity\",\"vid\":\"612\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        MessageCenterActivity screen = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("活动", ((TextView) row.findViewById(R.id.type)).getText().toString());
        assertEquals("正品保证周", ((TextView) row.findViewById(R.id.message)).getText().toString());

        row.findViewById(R.id.layout).performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(SpecialSubjectActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("612", opened.getStringExtra("activityID"));
    }
}
