/*
 * Walks the second step's checks for alice in the order the screen applies them. First comes an
 * empty code, then a new number that is too short, then a well-formed number with a code the
 * server refuses. Only the last click reaches the server, so only its toast is awaited; the
 * earlier ones are read at once.
 */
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

/** The older phone change, second step: the code and the new number are checked, the server refuses a wrong code. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePhoneNumActivityTwoTest {

    @Test
    public void checksCodeAndNumberThenServerRefusesWrongCode() throws Exception {
        loginAtPage("alice", "alice123");
        UpdatePhoneNumActivityTwo screen = Robolectric.buildActivity(UpdatePhoneNumActivityTwo.class).setup().get();
        EditText phone = screen.findViewById(R.id.et_new_phone_num);
        EditText code = screen.findViewById(R.id.et_phone_verify_code);

        screen.findViewById(R.id.btn_update_phone_confirm).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        code.setText("123456");
        // 1380000 has seven digits, short of an eleven-digit mobile number, so the number check
        // fails.
        phone.setText("1380000");
        screen.findViewById(R.id.btn_update_phone_confirm).performClick();
        assertEquals("输入的手机号不正确", ShadowToast.getTextOfLatestToast());
        // 13900000009 has eleven digits and passes, so 123456 goes to the server, which refuses
        // it; the screen stays open.
        phone.setText("13900000009");
        screen.findViewById(R.id.btn_update_phone_confirm).performClick();

        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
