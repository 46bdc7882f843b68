/*
 * Robolectric tests of the account-safety screen. Before each test the test server starts, then a
 * test account logs in by phone and the activity is built. Clicking a row and reading the class of
 * the next started intent shows which screen that row opens. The pay-password row's target depends
 * on account flags that reach the screen asynchronously, so both tests pump the main looper before
 * judging it.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.os.Looper;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.account.ModifyPasswordActivity;
import com.solderio.shop.activity.account.ModifyPayPasswordActivity;
import com.solderio.shop.activity.account.ModifyPayPasswordVerifyActivity;
import com.solderio.shop.activity.account.ModifyPhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 账户安全: leads to the password, phone and pay password screens; the last by what the account has set. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeActivityTest {

    @Before
    public void startServer() {
        TestServer.start();
    }

    /**
     * Logs in before the activity is built and driven through create, start and resume, so the
     * screen starts after the session exists.
     */
    private static AccountSafeActivity openAs(String mobile, String password) throws Exception {
        TestServer.loginWithPhone(mobile, password);
        return Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
    }

    /**
     * Clicks a row and returns the class name of the activity it started. getNextStartedActivity
     * removes the intent from the queue, so each call sees only its own click's intent. A click
     * that starts nothing gives null and fails here.
     */
    private static String opened(AccountSafeActivity screen, int id) {
        assertTrue(screen.findViewById(id).getHeight() > 0); // a row the user sees (they had no label and no height)
        screen.findViewById(id).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void withAlipayAndPayPasswordThePayPasswordIsChanged() throws Exception {
        AccountSafeActivity screen = openAs("13800000002", "bob123");
        assertEquals(ModifyPasswordActivity.class.getName(), opened(screen, R.id.update_login_pwd));
        assertEquals(ModifyPhoneActivity.class.getName(), opened(screen, R.id.update_phone));

        // The account's flags arrive from the server after the screen opens.
        long end = System.currentTimeMillis() + 10000;
        // Retries the click until the change screen opens or ten seconds pass. Each miss is still
        // consumed by opened(), so stale intents never pile up.
        String payScreen;
        while (!(payScreen = opened(screen, R.id.setting_pay_pwd)).equals(ModifyPayPasswordActivity.class.getName())
                && System.currentTimeMillis() < end) {
            // Idling runs the main-thread callbacks that deliver the server's reply, and the sleep
            // gives the background request time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(ModifyPayPasswordActivity.class.getName(), payScreen);
    }

    @Test
    public void withoutAlipayThePayPasswordIsSetAfterTheCode() throws Exception {
        AccountSafeActivity screen = openAs("13800000001", "alice123");
        // A fixed wait of fifty 20 ms rounds, about one second, lets the account flags arrive
        // before the row is judged.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(ModifyPayPasswordVerifyActivity.class.getName(), opened(screen, R.id.setting_pay_pwd));
        assertTrue(screen.findViewById(R.id.btn_back).getHeight() > 0); // back shows (it had no art and no height)
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
