/*
 * Registers and logs in a fresh mobile number before the test, then opens the red envelope screen
 * twice. The first opening shows the server's success toast and finishes once the looper clock
 * advances three seconds. The second shows the already-taken message.
 */
package com.solderio.shop.activity;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import com.solderio.shop.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening the day's red envelope: the server's message, then the screen closes itself. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeActivityTest {

    @Before
    public void login() throws Exception {
        // a new user: the envelope's points join the user's records, which other tests count for alice
        String mobile = "13900000503";
        TestServer.register(mobile, "new123");
        TestServer.loginAtPage(mobile, "new123");
    }

    @Test
    public void openingShowsTheServersMessageAndClosesAfterThreeSeconds() throws Exception {
        // Clears earlier toasts, so waitFor waits for the one this opening produces.
        ShadowToast.reset();
        RedEnvelopeActivity activity = Robolectric.buildActivity(RedEnvelopeActivity.class).setup().get();

        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("打开红包成功，获得10积分", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The finish is a delayed message: it has not run until the looper clock advances three
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());

        // Cleared again so the second opening's toast is not mistaken for the first.
        ShadowToast.reset();
        RedEnvelopeActivity again = Robolectric.buildActivity(RedEnvelopeActivity.class).setup().get();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("今天的红包已经领过了", ShadowToast.getTextOfLatestToast());
    }
}
