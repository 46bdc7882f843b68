package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.smsCode;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The older withdrawal form: the balance it may take; an empty amount is refused; the amount with the
 * pay password and the code sent to the user's phone asks for a withdrawal, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class TiXianActivityTest {

    /**
     * Submitting with no amount is refused on the device: the toast is read at once, without
     * waiting for the server.
     */
    @Test
    public void asksForAWithdrawal() throws Exception {
        TestServer.loginAtPage("bob", "bob123");
        // as the older balance screen opens it
        TiXianActivity screen = Robolectric.buildActivity(TiXianActivity.class, new Intent().putExtra("yue", "300.00")).setup().get();
        assertEquals("本次最多提现300.00元", ((TextView) screen.findViewById(R.id.yue)).getText().toString());

        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("提现金额不可为空", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.btn_code).performClick();
        // The code is requested and awaited first, so smsCode below reads the code the server just
        // sent to bob's phone.
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.et_check_money)).setText("40");
        ((EditText) screen.findViewById(R.id.et_check_password)).setText("135790");
        ((EditText) screen.findViewById(R.id.et_code)).setText(smsCode("13800000002"));
        screen.findViewById(R.id.btn_submit).performClick();
        // The screen closes only once the server accepts the request, so the toast is read after
        // that.
        waitFor(screen::isFinishing);
        assertEquals("您的申请已提交", ShadowToast.getTextOfLatestToast());
        JSONArray withdrawals = JSON.parseObject(TestServer.post("http://userapi.mall.example/wallet/historyCheck", "uid=1002"))
                .getJSONArray("data");
        // The test expects the withdrawal it just made at index 0 of bob's history (uid 1002).
        assertEquals("40", withdrawals.getJSONObject(0).getString("money"));
    }
}
