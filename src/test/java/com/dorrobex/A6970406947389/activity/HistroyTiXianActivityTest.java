/*
 * Checks that the older withdrawal history lists a withdrawal that was just made. Bob first asks
 * for an SMS code and applies to withdraw 25 with it, using uid 1002. Then the screen is opened,
 * and once its progress dialog is gone the first adapter row must carry that amount.
 */
package com.dorrobex.A6970406947389.activity;

import android.widget.ListView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.entity.MyWalletListHistoryCheck;
import com.solderio.shop.utils.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.TestServer.smsCode;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older withdrawal history: lists the user's withdrawals, latest first, as the server answers them.
 */
@RunWith(RobolectricTestRunner.class)
public class HistroyTiXianActivityTest {

    @Test
    public void listsTheHistoryAndCloses() throws Exception {
        TestServer.loginAtPage("bob", "bob123");
        // An application to withdraw needs a fresh SMS code for the user's phone, so one is
        // requested first.
        TestServer.post(URL.getUrlGetMessageCodeFind() + "&mobile=13800000002", "");
        // smsCode reads back the code the test server issued to that phone.
        TestServer.post(URL.getUrlMyWalletApplyCash(), "uid=1002&password=135790&money=25&code=" + smsCode("13800000002"));
        // as the older balance screen opens it
        HistroyTiXianActivity screen = Robolectric.buildActivity(HistroyTiXianActivity.class).setup().get();
        // The progress dialog closes when the history answer has been handled, so its hiding shows
        // the list is ready.
        waitFor(() -> !screen.progress.isShowing());
        ListView history = (ListView) screen.findViewById(R.id.lv_check_history);
        // Row 0 must be the withdrawal just made, because the list runs latest first.
        assertEquals("25", ((MyWalletListHistoryCheck) history.getAdapter().getItem(0)).money);

        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
