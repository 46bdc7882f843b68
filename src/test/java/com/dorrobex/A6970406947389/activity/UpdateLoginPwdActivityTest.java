package com.dorrobex.A6970406947389.activity;

import android.widget.EditText;

import com.dorrobex.A6970406947389.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.loginAtPage;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The older login password change: the entries are checked here, then the server checks the code. */
@RunWith(RobolectricTestRunner.class)
public class UpdateLoginPwdActivityTest {

    @Test
    public void checksEntriesThenServerRefusesWrongCode() throws Exception {
        loginAtPage("alice", "alice123");
        UpdateLoginPwdActivity screen = Robolectric.buildActivity(UpdateLoginPwdActivity.class).setup().get();
        EditText code = screen.findViewById(R.id.et_phone_verify_code);
        EditText old = screen.findViewById(R.id.et_old_pwd);
        EditText fresh = screen.findViewById(R.id.et_new_pwd);
        EditText again = screen.findViewById(R.id.et_comfir_new_pwd);

        screen.findViewById(R.id.btn_do_change_pwd).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        code.setText("wrong");
        old.setText("12345");
        screen.findViewById(R.id.btn_do_change_pwd).performClick();
        assertEquals("旧密码输入有误", ShadowToast.getTextOfLatestToast());
        old.setText("alice123");
        fresh.setText("alice456");
        again.setText("alice789");
        screen.findViewById(R.id.btn_do_change_pwd).performClick();
        assertEquals("两次输入的密码不相同，请重新输入", ShadowToast.getTextOfLatestToast());
        again.setText("alice456");
        screen.findViewById(R.id.btn_do_change_pwd).performClick();

        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
