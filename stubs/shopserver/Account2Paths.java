// Stand-in for the shop server's paths of the app's register and phone login screens: register with
// the code sent to the phone, login with phone and password.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class Account2Paths {

    /**
     * A new user whose name and phone is the username, with the code that user/getVerifyCode sent
     * to it: stored as a user (that the login page's check then accepts) and an account. The
     * third-party bind sends password1 and no code: its phone's code was checked (user/checkSmsCode).
     */
    @ShopServer.Path("User/register")
    public Object register(ShopServer.Call call) {
        String mobile = call.param("username");
        String password = call.params.containsKey("password1") ? call.param("password1") : call.param("password");
        String code = call.param("verifiy_code");
        if (mobile.isEmpty() || password.isEmpty() || code.isEmpty() && !call.params.containsKey("password1")) {
            return fail(4001, "缺少参数");
        }
        if (find("users", "username", mobile) != null || find("accounts", "mobile", mobile) != null) {
            return fail(4003, "该手机号已注册");
        }
        JsonObject sms = find("smscodes", "mobile", mobile);
        if (sms == null || !(code.isEmpty() ? sms.has("checked") : sms.get("code").getAsString().equals(code))) {
            return fail(4008, "验证码错误");
        }
        String uid = String.valueOf(2001 + list("accounts").size());
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("username", mobile);
        user.addProperty("password", password);
        user.addProperty("nickname", mobile);
        user.addProperty("imageurl", "");
        user.addProperty("channelnum", "");
        user.add("friends", new JsonArray());
        list("users").add(user);
        JsonObject account = new JsonObject();
        account.addProperty("uid", uid);
        account.addProperty("mobile", mobile);
        account.addProperty("paypass", "");
        account.addProperty("balance", "0.00");
        account.addProperty("alipay", "");
        account.addProperty("diepoint", "0");
        list("accounts").add(account);
        JsonObject data = new JsonObject();
        data.addProperty("uid", uid);
        data.addProperty("username", mobile);
        return ok(data);
    }

    /** The login of an account's phone and password: the account and its user, logged in (user_status 2). */
    @ShopServer.Path("user/login")
    public Object login(ShopServer.Call call) {
        if (call.param("mobile").isEmpty() || call.param("password").isEmpty()) {
            return fail(4001, "请输入手机号和密码");
        }
        JsonObject account = find("accounts", "mobile", call.param("mobile"));
        JsonObject user = account == null ? null : find("users", "uid", account.get("uid").getAsString());
        if (user == null) {
            return fail(4004, "该手机号未注册");
        }
        if (!user.get("password").getAsString().equals(call.param("password"))) {
            return fail(4002, "密码错误");
        }
        JsonObject login = new JsonObject();
        login.addProperty("wxtoken", UUID.randomUUID().toString().replace("-", ""));
        login.add("username", user.get("username"));
        list("logins").add(login);
        JsonObject info = new JsonObject();
        info.add("uid", user.get("uid"));
        info.add("username", user.get("username"));
        info.add("mobile", account.get("mobile"));
        info.add("nickname", user.get("nickname"));
        info.add("avatar1", user.get("imageurl"));
        info.add("wxToken", login.get("wxtoken"));
        info.addProperty("user_status", "2");
        JsonObject data = new JsonObject();
        data.add("uid", user.get("uid"));
        data.add("mobile", account.get("mobile"));
        data.add("info", info);
        return ok(data);
    }
}
