/*
 * Tests the feedback screen for a logged-in user. A form with a chosen type, text and phone is
 * posted, and the screen must close with a success toast. An empty form must stay open and show
 * the message the server returns.
 */
package com.solderio.shop.activity.account;

import android.widget.EditText;
import android.widget.Spinner;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.activity.account.AccountTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 意见反馈: a type from the spinner, the text and a phone go to the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /**
     * Recreated by the setup method before each test, so the two tests never share form state.
     */
    private FeedBackActivity screen;

    @Before
    public void open() throws Exception {
        TestServer.start();
        login("alice", "alice123", "13800000001");
        screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    @Test
    public void feedbackIsSubmitted() throws Exception {
        Spinner types = screen.findViewById(R.id.spinner);
        assertEquals(3, types.getAdapter().getCount());
        // Index 1 is the second of the three types the adapter was just checked to hold.
        types.setSelection(1);
        ((EditText) screen.findViewById(R.id.et_feed_back)).setText("The cart page is slow");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000001");

        screen.findViewById(R.id.btn_feed_back).performClick();

        waitFor(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackGetsServersMessage() throws Exception {
        screen.findViewById(R.id.btn_feed_back).performClick();

        // The empty form's refusal is a server message, so the test waits for that toast instead
        // of reading it right after the click.
        waitFor(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
