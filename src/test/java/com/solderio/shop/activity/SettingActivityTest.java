/*
 * Checks the chat screen opened as SettingActivity. Sending with an empty field adds nothing to
 * message_list; sending text adds exactly that text as item 0 and clears the field. settle() runs
 * first so the list's adapter is in place before its count is read.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.solderio.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.solderio.shop.GoodsSteps.settle;
import static org.junit.Assert.assertEquals;

/** 聊天页面 (opened by the member page's 设置): a typed message is sent and listed; an empty one is not. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void sendsTheTypedMessageAndNotAnEmptyOne() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        settle();
        ListView messages = (ListView) activity.findViewById(R.id.message_list);
        EditText input = (EditText) activity.findViewById(R.id.et_sendmessage);

        // The empty send comes first, so the later count of 1 can only come from the typed
        // message.
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals(0, messages.getAdapter().getCount());

        input.setText("请问几点发货？");
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("请问几点发货？", messages.getAdapter().getItem(0));
        assertEquals("", input.getText().toString());
    }
}
