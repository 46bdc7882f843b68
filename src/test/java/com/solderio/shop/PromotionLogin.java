package com.solderio.shop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solderio.shop.api2.ApiClient;
import com.solderio.shop.utils.EntityCacheUtils;

/** Logs the server's user alice in as the login page does: token, checked login, saved wxtoken and uid. */
public final class PromotionLogin {

    private PromotionLogin() {
    }

    public static void loginAlice() throws Exception {
        TestServer.start();
        App app = App.getInstance();
        app.getUserInfo().setToken(ApiClient.getApi().getToken().execute().body().getData());
        JSONObject login = JSON.parseObject(TestServer.post("http://lbsapi3a.mall.example/Wxshop/User/checkLogin",
                "username=alice&password=alice123")).getJSONObject("data");
        app.getUserInfo().setUid(login.getString("uid"));
        app.getUserInfo().setWxToken(login.getString("wxtoken"));
        EntityCacheUtils.save(app, "wxtoken", login.getString("wxtoken"));
    }
}
