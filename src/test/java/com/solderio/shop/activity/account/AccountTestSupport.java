package com.solderio.shop.activity.account;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.TestServer;
import com.solderio.shop.entity.User;

import static org.robolectric.Shadows.shadowOf;

/** What the account screens' tests share: a logged-in user, bob's login checked and his password restored, the screen opened. */
final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /** Logs the user in with its phone and password, as the program's account login does; the app's user then. */
    static User login(String username, String password, String mobile) throws Exception {
        return TestServer.loginWithPhone(mobile, password);
    }

    /** Bob's login password back to the one the other tests know, through the find password paths. */
    static void restoreBobsPassword() throws Exception {
        // The find-password path starts by asking for a code for the phone.
        TestServer.post("http://userapi.mallsite.example/user/getMessageCodeFind", "mobile=13800000002");
        TestServer.post("http://userapi.mallsite.example/user/findPwdComplete", "mobile=13800000002&password=bob123&password1=bob123");
    }

    /** The code of the server's login check of bob with the password (200: logged in). */
    static int loginCode(String password) throws Exception {
        // Reads the code field of the JSON reply; fastjson's getIntValue gives 0 when the field is
        // absent.
        return JSON.parseObject(TestServer.post("http://lbsapi3a.mall.example/Wxshop/User/checkLogin",
                "username=bob&password=" + password)).getIntValue("code");
    }

    /** The screen that the activity opened, or null. */
    static Intent started(android.app.Activity activity) {
        // It peeks, so the started screen stays queued for later checks.
        return shadowOf(activity).peekNextStartedActivity();
    }
}
