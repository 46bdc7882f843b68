/*
 * Checks the withdrawal history screen against the shared test server. A withdrawal is first
 * requested through the wallet endpoints; then the screen is opened. The first row of its list
 * must show that request's amount, pending mark and payout account, and the back button must close
 * the screen.
 */
package com.solderio.shop.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.TestServer.smsCode;
import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.activity.WalletTestSupport.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 提现历史: the user's withdrawals, latest first. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawDepositHistoryActivityTest {

    @Test
    public void listsTheLatestWithdrawalFirst() throws Exception {
        WalletTestSupport.loginBob();
        TestServer.post(SERVER + "user/sendMessageCode", "mobile=13800000002");
        // The SMS code has to be requested first, because the withdrawal request passes the code
        // that smsCode reads back for the phone. The row checked below is this withdrawal only
        // because it is the latest one.
        TestServer.post(SERVER + "wallet/applyCash", "uid=1002&password=135790&money=12.5&code=" + smsCode("13800000002"));
        WithdrawDepositHistoryActivity screen = Robolectric.buildActivity(WithdrawDepositHistoryActivity.class).setup().get();
        final ListView history = screen.findViewById(R.id.lv_check_history);

        // The adapter is read only after it is set. Earlier runs may have left more withdrawals,
        // which is why the count is checked as at least one rather than exactly one.
        waitFor(() -> history.getAdapter() != null);
        assertTrue(history.getAdapter().getCount() >= 1);
        android.view.View first = history.getAdapter().getView(0, null, history);
        assertEquals("12.5", ((TextView) first.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("审核中", ((TextView) first.findViewById(R.id.tv_mark)).getText().toString());
        assertEquals("bob@pay.example", ((TextView) first.findViewById(R.id.tv_alipay)).getText().toString());

        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
