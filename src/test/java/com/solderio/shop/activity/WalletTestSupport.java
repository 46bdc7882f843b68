package com.solderio.shop.activity;

import com.solderio.shop.TestServer;
import com.solderio.shop.entity.User;

/** What the wallet screens' tests share: bob logged in (balance, Alipay and pay password set). */
final class WalletTestSupport {

    static final String SERVER = "http://userapi.mallsite.example/";

    private WalletTestSupport() {
    }

    static void loginBob() throws Exception {
        User user = TestServer.serverUser("bob", "bob123");
        user.setMobile("13800000002");
        TestServer.login(user);
    }
}
