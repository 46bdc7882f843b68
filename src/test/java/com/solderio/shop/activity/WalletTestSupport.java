package com.solderio.shop.activity;

import com.solderio.shop.TestServer;

/** What the wallet screens' tests share: bob logged in (balance, Alipay and pay password set). */
final class WalletTestSupport {

    /**
     * The user API host, for wallet requests that tests post straight to the server.
     */
    static final String SERVER = "http://userapi.mallsite.example/";

    private WalletTestSupport() {
    }

    /**
     * Bob logs in by his phone.
     */
    static void loginBob() throws Exception {
        TestServer.loginWithPhone("13800000002", "bob123");
    }
}
