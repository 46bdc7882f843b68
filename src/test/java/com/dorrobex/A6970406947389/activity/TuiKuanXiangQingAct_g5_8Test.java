package com.dorrobex.A6970406947389.activity;

import android.content.Intent;

import com.dorrobex.A6970406947389.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.loginAtPage;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertTrue;

/** The older refund detail: asks for the order line's refund, shows the server's message when it has none, back closes. */
@RunWith(RobolectricTestRunner.class)
public class TuiKuanXiangQingAct_g5_8Test {

    @Test
    public void lineWithoutRefundShowsMessageAndBackCloses() throws Exception {
        loginAtPage("alice", "alice123");
        TuiKuanXiangQingAct_g5_8 screen = Robolectric.buildActivity(TuiKuanXiangQingAct_g5_8.class,
                new Intent().putExtra("Ziorder_id", "no-such-line")).setup().get();

        waitFor(() -> "没有退款记录".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.act_tuikuan_g5_8_fan).performClick();
        assertTrue(screen.isFinishing());
    }
}
