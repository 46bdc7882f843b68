package com.dorrobex.A6970406947389.activity;

import android.widget.ListView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The older withdrawal history: asks the server for the user's withdrawals; the program's server
 * answers code "200", and this older screen lists only under code "1", so its list stays empty.
 */
@RunWith(RobolectricTestRunner.class)
public class HistroyTiXianActivityTest {

    @Test
    public void asksForTheHistoryAndCloses() throws Exception {
        TestServer.loginAtPage("bob", "bob123");
        // as the older balance screen opens it
        HistroyTiXianActivity screen = Robolectric.buildActivity(HistroyTiXianActivity.class).setup().get();
        waitFor(() -> !screen.progress.isShowing());
        assertNull(((ListView) screen.findViewById(R.id.lv_check_history)).getAdapter());

        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
