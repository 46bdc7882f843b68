/*
 * Opens the third-party login screen with flag 3, switches to its second tab, fills the account
 * page's phone and password, and taps the bind button. A six-character password must finish the
 * screen with a success toast and log in uid 1001. A three-character one must raise the length
 * toast and leave the screen open. open() calls TestServer.start and token before the activity is
 * built. It idles the main looper after the tab click so that the work the click posted has run
 * before the page is looked up.
 */
package com.solderio.shop.fragment.registered;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.ThirdPartyLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 第三方登录, 已有账号: the account's phone and password bind the platform and log in. */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    private ThirdPartyLoginActivity screen;
    /** The fragment's page: both pages hold a password field and a button of the same ids. */
    private View page;

    @Before
    public void open() throws Exception {
        TestServer.start();
        TestServer.token();
        screen = Robolectric.buildActivity(ThirdPartyLoginActivity.class, new Intent().putExtra("flag", "3")).setup().get();
        ((LinearLayout) screen.findViewById(R.id.linearLayout1)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The page is taken as the parent of the phone field, so fill() and the button lookup stay
        // inside that page even though both pages share the password and button ids.
        page = (View) screen.findViewById(R.id.edt_third_login_acct).getParent();
    }

    private void fill(String phone, String password) {
        ((EditText) page.findViewById(R.id.edt_third_login_acct)).setText(phone);
        ((EditText) page.findViewById(R.id.edt_third_login_pwd)).setText(password);
    }

    @Test
    public void accountsPasswordBindsAndLogsIn() throws Exception {
        fill("13800000001", "alice123");

        page.findViewById(R.id.btn_regist_and_bind).performClick();

        waitFor(screen::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(App.getInstance().isLogined());
        assertEquals("1001", App.getInstance().getUserInfo().getUid());
    }

    @Test
    public void shortPasswordIsRefused() {
        fill("13800000001", "ali");

        page.findViewById(R.id.btn_regist_and_bind).performClick();

        assertEquals("密码必须为6—-16位", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
