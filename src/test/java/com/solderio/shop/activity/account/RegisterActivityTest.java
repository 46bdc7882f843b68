/*
 * Tests registration with the screen at a fixed phone size. The main test sets a located region on
 * the app's user, then enters the picture code from GraphCaptchaCode, an SMS code and a password
 * typed twice. It then checks the result code, the logged-in user, a working login at the server,
 * and the region stored as the user's district. Other tests refuse an empty phone and check that
 * each third-party sign-in fails without its app.
 */
package com.solderio.shop.activity.account;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.graphCaptcha.GraphCaptchaCode;
import com.solderio.shop.model.RegionCombination;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.smsCode;
import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 会员注册: the picture's code, a code to the phone, the password twice; then logged in, the located address kept on the user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RegisterActivityTest {

    private RegisterActivity screen;

    @Before
    public void open() throws Exception {
        TestServer.start();
        TestServer.token();
        // as the member screen's register button opens it
        screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void newUserRegistersAndCanLogIn() throws Exception {
        // The location set before registering; its three region names, joined with dashes, are
        // what the server must later hold as the district.
        App.getInstance().getUserInfo().setLocation(new RegionCombination("440000", "广东省", "440300", "深圳市", "440305", "南山区", "", 0, 0));
        type(R.id.edt_account, "13900000123");
        // The picture's code is read straight from its generator, since the test cannot read the
        // image.
        type(R.id.edt_graph_verify_code, GraphCaptchaCode.getInstance().getCode());
        screen.findViewById(R.id.btn_get_verify_code).performClick();
        waitFor(() -> smsCode("13900000123") != null);
        type(R.id.edt_verify_code, smsCode("13900000123"));
        type(R.id.edt_reg_pwd, "carol123");
        type(R.id.edt_reg_pwd_again, "carol123");

        screen.findViewById(R.id.btn_regist).performClick();

        waitFor(screen::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The screen must have set 2222 as its result before finishing.
        assertEquals(2222, shadowOf(screen).getResultCode());
        assertTrue(App.getInstance().isLogined());
        assertEquals("13900000123", App.getInstance().getUserInfo().getUsername());
        assertEquals(200, JSON.parseObject(TestServer.post("http://lbsapi3a.mall.example/Wxshop/User/checkLogin",
                "username=13900000123&password=carol123")).getIntValue("code"));
        // Waited for rather than asserted once: the user info read by phone must come to hold the
        // three region names joined by dashes.
        waitFor(() -> "广东省-深圳市-南山区".equals(JSON.parseObject(TestServer.post("http://userapi.mall.example/user/getUserInfo",
                "mobile=13900000123")).getJSONObject("data").getString("district")));
        assertFalse(ShadowToast.showedToast("接口返回数据异常")); // user/toUserinfo's answer, read as the program reads it
    }

    @Test
    public void emptyPhoneIsRefused() {
        type(R.id.edt_verify_code, "123456");
        type(R.id.edt_reg_pwd, "carol123");
        type(R.id.edt_reg_pwd_again, "carol123");

        screen.findViewById(R.id.btn_regist).performClick();

        assertEquals("手机号码格式不正确,请重新输入。", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void signInByWechatQqOrWeiboWithoutItsAppFails() throws Exception {
        // The three sign-in options; each must end with the same failure toast.
        for (int platform : new int[] {R.id.ll_weixin, R.id.ll_tencent, R.id.ll_weibo}) {
            // Cleared on each turn, so the toast awaited comes from this platform and not from the
            // one before.
            ShadowToast.reset();
            touch(screen.findViewById(platform));
            waitFor(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }
}
