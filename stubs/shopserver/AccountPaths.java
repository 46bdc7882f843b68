// Stand-in for the shop server's paths of the app's account screens: about page, user profile,
// register, passwords, phone, feedback, certification, balance and withdrawals.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

import static shopserver.ShopServer.find;
import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class AccountPaths {

    /** The about page that the about screen's WebView loads: the shop's name and text from data.json's "about". */
    @ShopServer.Path("home/index/about")
    public Object about(ShopServer.Call call) {
        JsonObject about = list("about").get(0).getAsJsonObject();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>关于我们</title></head><body><h1>"
                + about.get("name").getAsString() + "</h1><p>" + about.get("text").getAsString() + "</p></body></html>";
    }

    private static final Random RANDOM = new Random();

    /** The account record (mobile, pay password, certification, balance...) of the user behind the call, or null. */
    private static JsonObject account(ShopServer.Call call) {
        JsonObject user = call.user();
        return user == null ? null : find("accounts", "uid", user.get("uid").getAsString());
    }

    /** Sends (stores) a new 6-digit code for the phone, replacing an earlier one. */
    private static void sendCode(String mobile) {
        JsonObject sms = find("smscodes", "mobile", mobile);
        if (sms == null) {
            sms = new JsonObject();
            sms.addProperty("mobile", mobile);
            list("smscodes").add(sms);
        }
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
    }

    /** Whether the code is the last one sent to the phone. */
    private static boolean codeFits(String mobile, String code) {
        JsonObject sms = find("smscodes", "mobile", mobile);
        return sms != null && !code.isEmpty() && sms.get("code").getAsString().equals(code);
    }

    /** A code to a phone that an account holds (find password, change password, phone or pay password). */
    @ShopServer.Path("user/getMessageCodeFind")
    public Object getMessageCodeFind(ShopServer.Call call) {
        if (find("accounts", "mobile", call.param("mobile")) == null) {
            return fail(4004, "该手机号未注册");
        }
        sendCode(call.param("mobile"));
        return ok(null);
    }

    /** A code to a phone that no account holds yet (register, new phone). */
    @ShopServer.Path("user/getVerifyCode")
    public Object getVerifyCode(ShopServer.Call call) {
        if (call.param("mobile").isEmpty()) {
            return fail(4001, "请输入手机号");
        }
        if (find("accounts", "mobile", call.param("mobile")) != null) {
            return fail(4003, "该手机号已注册");
        }
        sendCode(call.param("mobile"));
        return ok("");
    }

    @ShopServer.Path("user/checkMessageCode")
    public Object checkMessageCode(ShopServer.Call call) {
        return codeFits(call.param("mobile"), call.param("code")) ? ok(null) : fail(4008, "验证码错误");
    }

    /** Binds the user's account to a new phone that the code was sent to. */
    @ShopServer.Path("user/savePhone")
    public Object savePhone(ShopServer.Call call) {
        JsonObject account = account(call);
        if (account == null) {
            return fail(4004, "无相关用户信息");
        }
        if (!codeFits(call.param("mobile"), call.param("code"))) {
            return fail(4008, "验证码错误");
        }
        account.addProperty("mobile", call.param("mobile"));
        return ok(null);
    }

    @ShopServer.Path("user/savepaypass")
    public Object savePayPass(ShopServer.Call call) {
        JsonObject account = account(call);
        if (account == null) {
            return fail(4004, "无相关用户信息");
        }
        if (!codeFits(account.get("mobile").getAsString(), call.param("code"))) {
            return fail(4008, "验证码错误");
        }
        if (call.param("paypass").isEmpty() || !call.param("paypass").equals(call.param("repaypass"))) {
            return fail(4002, "两次输入的密码不一致");
        }
        account.addProperty("paypass", call.param("paypass"));
        return ok(null);
    }

    @ShopServer.Path("user/feedback")
    public Object feedback(ShopServer.Call call) {
        if (call.param("content").isEmpty()) {
            return fail(4001, "请输入反馈内容");
        }
        JsonObject feedback = new JsonObject();
        for (String name : new String[]{"uid", "phone", "content", "type"}) {
            feedback.addProperty(name, call.param(name));
        }
        list("feedbacks").add(feedback);
        return ok(null);
    }

    /** The user's certification: name, identity and identification_type "Y" once certified. */
    @ShopServer.Path("user/getCertificationInfo")
    public Object getCertificationInfo(ShopServer.Call call) {
        JsonObject account = account(call);
        if (account == null) {
            return fail(4004, "无相关用户信息");
        }
        JsonObject info = new JsonObject();
        info.addProperty("uid", account.get("uid").getAsString());
        if (account.has("identity")) {
            info.add("name", account.get("name"));
            info.add("identity", account.get("identity"));
            info.addProperty("identification_type", "Y");
        }
        return ok(info);
    }

    @ShopServer.Path("user/certification")
    public Object certification(ShopServer.Call call) {
        JsonObject account = account(call);
        if (account == null) {
            return fail(4004, "无相关用户信息");
        }
        if (call.param("name").isEmpty() || call.param("identity").length() != 18) {
            return fail(4002, "请输入正确的身份证号");
        }
        account.addProperty("name", call.param("name"));
        account.addProperty("identity", call.param("identity"));
        return ok(null);
    }

    /** 找回密码: a new login password for a phone that a code was sent to (the code is used up). */
    @ShopServer.Path("user/findPwdComplete")
    public Object findPwdComplete(ShopServer.Call call) {
        JsonObject account = find("accounts", "mobile", call.param("mobile"));
        JsonObject sms = find("smscodes", "mobile", call.param("mobile"));
        if (account == null) {
            return fail(4004, "该手机号未注册");
        }
        if (sms == null) {
            return fail(4008, "请先获取验证码");
        }
        if (call.param("password").isEmpty() || !call.param("password").equals(call.param("password1"))) {
            return fail(4002, "两次密码不一致");
        }
        find("users", "uid", account.get("uid").getAsString()).addProperty("password", call.param("password"));
        list("smscodes").remove(sms);
        return ok(null);
    }

    /** 修改支付密码 with the login password and a code sent to the bound phone. */
    @ShopServer.Path("user/savePayPwds")
    public Object savePayPwds(ShopServer.Call call) {
        JsonObject account = account(call);
        if (account == null) {
            return fail(4004, "无相关用户信息");
        }
        if (!call.user().get("password").getAsString().equals(call.param("loginpass"))) {
            return fail(4002, "登录密码错误");
        }
        if (!codeFits(account.get("mobile").getAsString(), call.param("code"))) {
            return fail(4008, "验证码错误");
        }
        if (call.param("password").length() < 6 || call.param("password").length() > 16) {
            return fail(4002, "支付密码必须为6-16位");
        }
        account.addProperty("paypass", call.param("password"));
        return ok(null);
    }

    /** 积分规则: the page of data.json's "pointrules" (what earns how many points), as the reply's data. */
    @ShopServer.Path("user/pointRule")
    public Object pointRule(ShopServer.Call call) {
        StringBuilder page = new StringBuilder("<h3>积分规则</h3><ul>");
        for (JsonElement rule : list("pointrules")) {
            page.append("<li>").append(rule.getAsJsonObject().get("action").getAsString()).append(" +")
                    .append(rule.getAsJsonObject().get("points").getAsString()).append("</li>");
        }
        return ok(page.append("</ul>").toString());
    }

    /** One member privilege's page (user/privilege/<id>), as the reply's data. */
    @ShopServer.Path("user/privilege/*")
    public Object privilege(ShopServer.Call call) {
        JsonObject privilege = find("privileges", "id", call.rest);
        if (privilege == null) {
            return fail(4004, "无此特权");
        }
        return ok("<h3>" + privilege.get("content").getAsString() + "</h3><p>" + privilege.get("text").getAsString() + "</p>");
    }

    /** 账户安全: "1" where the account has bound Alipay (is_ali) and set a pay password (is_pass). */
    @ShopServer.Path("user/initoper")
    public Object initoper(ShopServer.Call call) {
        JsonObject account = account(call);
        if (account == null) {
            return fail(4004, "无相关用户信息");
        }
        JsonObject info = new JsonObject();
        info.addProperty("is_ali", account.get("alipay").getAsString().isEmpty() ? "0" : "1");
        info.addProperty("is_pass", account.get("paypass").getAsString().isEmpty() ? "0" : "1");
        return ok(info);
    }
}
