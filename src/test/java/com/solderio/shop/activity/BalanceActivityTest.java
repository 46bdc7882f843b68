/*
 * Checks BalanceActivity against the test server after a login: the wallet total, its available
 * and checking parts, and where its three actions lead. The Before step signs in, opens the screen
 * and waits until the total text is filled, so every test starts from loaded amounts. Withdrawal
 * passes the available amount on. Binding passes the bound account and closes the screen. History
 * leaves the screen open.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.widget.TextView;

import com.solderio.shop.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的余额: the wallet's amounts from the server; withdrawal, history and Alipay binding from there. */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    private BalanceActivity screen;

    @Before
    public void open() throws Exception {
        // The login comes before the activity is built, so the screen's request on opening is made
        // as the logged-in user.
        WalletTestSupport.loginBob();
        screen = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        final TextView total = screen.findViewById(R.id.tv_mywallet_all);
        // The amounts arrive asynchronously, and an empty total means the answer has not been
        // shown yet.
        waitFor(() -> total.getText().length() > 0);
    }

    @Test
    public void showsTheWalletAndOpensTheBindingWithTheBoundAccount() {
        assertEquals("300.00", ((TextView) screen.findViewById(R.id.tv_mywallet_all)).getText().toString());
        double valid = Double.parseDouble(((TextView) screen.findViewById(R.id.tv_mywallet_available)).getText().toString());
        double checking = Double.parseDouble(((TextView) screen.findViewById(R.id.tv_mywallet_check)).getText().toString());
        // The test does not fix how the total splits between available and checking, only that the
        // two parts add up to it, e.g. 250.00 + 50.00 = 300.00.
        assertEquals(300.0, checking + valid, 0.001);
        assertTrue(screen.findViewById(R.id.apply_tixian).isEnabled()); // 申请提现, with the valid balance
        assertTrue(screen.findViewById(R.id.apply_tixian).getHeight() > 0); // the row shows its word (it had none and no height)
        screen.findViewById(R.id.apply_tixian).performClick();
        Intent apply = shadowOf(screen).getNextStartedActivity();
        assertEquals(WithdrawDepositActivity.class.getName(), apply.getComponent().getClassName());
        // The yue extra must match the displayed available text string for string, not just as a
        // number.
        assertEquals(((TextView) screen.findViewById(R.id.tv_mywallet_available)).getText().toString(), apply.getStringExtra("yue"));

        screen.findViewById(R.id.bind).performClick();

        Intent bind = shadowOf(screen).getNextStartedActivity();
        assertEquals(BindingAlipayActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("bob@pay.example", bind.getStringExtra("yue_alipay"));
        assertEquals("Bob Lee", bind.getStringExtra("yue_name"));
        // Opening the binding closes the balance screen, unlike history below.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void historyOpensAndTheScreenStays() {
        screen.findViewById(R.id.histroy_tixian).performClick();

        assertEquals(WithdrawDepositHistoryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(screen.isFinishing());
    }
}
