package com.dorrobex.A6970406947389.activity;

import android.app.Dialog;
import android.content.Intent;

import com.dorrobex.A6970406947389.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.solderio.shop.TestServer.loginAtPage;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older service refund screen: asks for the order line's refund, closes its wait dialog, back leaves. */
@RunWith(RobolectricTestRunner.class)
public class FuWuTuiKuanActivityTest {

    @Test
    public void loadsRefundThenBackCloses() throws Exception {
        loginAtPage("alice", "alice123");
        FuWuTuiKuanActivity screen = Robolectric.buildActivity(FuWuTuiKuanActivity.class,
                new Intent().putExtra("zorder_id", "1")).setup().get();
        final Dialog wait = ShadowDialog.getLatestDialog();

        waitFor(() -> !wait.isShowing());
        screen.findViewById(R.id.fanhuidingdan).performClick();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.fanhui).performClick();
        assertTrue(screen.isFinishing());
    }
}
