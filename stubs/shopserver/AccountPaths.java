// Stand-in for the shop server's paths of the app's account screens: about page, user profile,
// register, passwords, phone, feedback, certification, balance and withdrawals; the register and
// phone login screens: register with the code sent to the phone, login with phone and password.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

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

    /** The user's certification: name and identity once certified; identification_type "Y" once certified, else "N". */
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
        }
        info.addProperty("identification_type", account.has("identity") ? "Y" : "N");
        return olderForm(call, ok(info));
    }

    /** The older real-name screen (it sends no device_type, as the api client does) reads success as code 1. */
    private static Map<String, Object> olderForm(ShopServer.Call call, Map<String, Object> reply) {
        if (!call.params.containsKey("device_type")) {
            reply.put("code", 1);
        }
        return reply;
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
        return olderForm(call, ok(null));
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

    /**
     * 修改支付密码 with the login password and a code sent to the bound phone. The older pay password
     * setting sends the code alone (no loginpass) and reads success as code 1.
     */
    @ShopServer.Path("user/savePayPwds")
    public Object savePayPwds(ShopServer.Call call) {
        boolean older = !call.params.containsKey("loginpass");
        JsonObject account = account(call);
        if (account == null) {
            return fail(4004, "无相关用户信息");
        }
        if (!older && !call.user().get("password").getAsString().equals(call.param("loginpass"))) {
            return fail(4002, "登录密码错误");
        }
        if (!codeFits(account.get("mobile").getAsString(), call.param("code"))) {
            return fail(4008, "验证码错误");
        }
        if (call.param("password").length() < 6 || call.param("password").length() > 16) {
            return fail(4002, "支付密码必须为6-16位");
        }
        account.addProperty("paypass", call.param("password"));
        Map<String, Object> reply = ok(null);
        reply.put("code", older ? 1 : 200);
        return reply;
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

    /** The older code request (wallet, pay password and phone screens): code 1 when sent. */
    @ShopServer.Path("user/sendMessageCode")
    public Object sendMessageCode(ShopServer.Call call) {
        JsonObject reply = new JsonObject();
        if (call.param("mobile").isEmpty()) {
            reply.addProperty("code", 4001);
            reply.addProperty("msg", "请输入手机号");
            return reply;
        }
        sendCode(call.param("mobile"));
        reply.addProperty("code", 1);
        reply.addProperty("msg", "验证码发送成功");
        return reply;
    }

    /** The amount of the user's withdrawals still being checked. */
    private static BigDecimal checking(String uid) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement element : list("withdrawals")) {
            JsonObject withdrawal = element.getAsJsonObject();
            if (withdrawal.get("uid").getAsString().equals(uid) && "0".equals(withdrawal.get("type").getAsString())) {
                sum = sum.add(new BigDecimal(withdrawal.get("money").getAsString()));
            }
        }
        return sum;
    }

    /** 我的余额: total (the balance), checking (withdrawals being checked), valid (what can be withdrawn). */
    @ShopServer.Path("wallet/avail")
    public Object walletAvail(ShopServer.Call call) {
        JsonObject account = account(call);
        if (account == null) {
            return fail(4004, "无相关用户信息");
        }
        BigDecimal total = new BigDecimal(account.get("balance").getAsString());
        BigDecimal checking = checking(account.get("uid").getAsString());
        JsonObject wallet = new JsonObject();
        wallet.add("uid", account.get("uid"));
        wallet.addProperty("total", total.toPlainString());
        wallet.addProperty("checking", checking.toPlainString());
        wallet.addProperty("valid", total.subtract(checking).toPlainString());
        wallet.add("alipay", account.get("alipay"));
        wallet.addProperty("aliname", account.has("aliname") ? account.get("aliname").getAsString() : "");
        wallet.addProperty("is_ali", account.get("alipay").getAsString().isEmpty() ? "0" : "1");
        wallet.addProperty("is_pass", account.get("paypass").getAsString().isEmpty() ? "0" : "1");
        JsonObject available = new JsonObject();
        available.addProperty("code", "200");
        available.add("data", wallet);
        return ok(available);
    }

    /** 绑定支付宝 with a code sent to the bound phone. */
    @ShopServer.Path("wallet/bindAlipay")
    public Object bindAlipay(ShopServer.Call call) {
        JsonObject account = account(call);
        if (account == null) {
            return fail(4004, "无相关用户信息");
        }
        if (!codeFits(account.get("mobile").getAsString(), call.param("code"))) {
            return fail(4008, "验证码错误");
        }
        if (call.param("alipay").isEmpty() || call.param("aliname").isEmpty()) {
            return fail(4001, "请输入支付宝账号和姓名");
        }
        account.addProperty("alipay", call.param("alipay"));
        account.addProperty("aliname", call.param("aliname"));
        return ok(null);
    }

    /** 申请提现 to the bound Alipay account, with the pay password and a code: checked (type 0) until paid. */
    @ShopServer.Path("wallet/applyCash")
    public Object applyCash(ShopServer.Call call) {
        JsonObject account = account(call);
        if (account == null) {
            return fail(4004, "无相关用户信息");
        }
        if (account.get("alipay").getAsString().isEmpty()) {
            return fail(4002, "请先绑定支付宝");
        }
        if (account.get("paypass").getAsString().isEmpty() || !account.get("paypass").getAsString().equals(call.param("password"))) {
            return fail(4002, "支付密码错误");
        }
        if (!codeFits(account.get("mobile").getAsString(), call.param("code"))) {
            return fail(4008, "验证码错误");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(call.param("money"));
        } catch (NumberFormatException e) {
            return fail(4002, "请输入正确的金额");
        }
        BigDecimal valid = new BigDecimal(account.get("balance").getAsString()).subtract(checking(account.get("uid").getAsString()));
        if (money.signum() <= 0 || money.compareTo(valid) > 0) {
            return fail(4006, "本次最多提现" + valid.toPlainString() + "元");
        }
        Date now = new Date();
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("oid", String.valueOf(list("withdrawals").size() + 1));
        withdrawal.add("uid", account.get("uid"));
        withdrawal.add("alipay", account.get("alipay"));
        withdrawal.addProperty("money", money.toPlainString());
        withdrawal.addProperty("adddate", new SimpleDateFormat("yyyy-MM-dd").format(now));
        withdrawal.addProperty("addtime", new SimpleDateFormat("HH:mm:ss").format(now));
        withdrawal.addProperty("mark", "审核中");
        withdrawal.addProperty("type_name", "提现");
        withdrawal.addProperty("type", "0");
        list("withdrawals").add(withdrawal);
        return ok(null);
    }

    /** 提现历史 of the user (uid), latest first. */
    @ShopServer.Path("wallet/historyCheck")
    public Object historyCheck(ShopServer.Call call) {
        com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
        for (JsonElement element : list("withdrawals")) {
            if (element.getAsJsonObject().get("uid").getAsString().equals(call.param("uid"))) {
                rows.add(element);
            }
        }
        com.google.gson.JsonArray latestFirst = new com.google.gson.JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            latestFirst.add(rows.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "200");
        reply.add("data", latestFirst);
        return reply;
    }

    /** 充值中心: the page that the charge screen's WebView loads, with the balance of the user behind the wxtoken. */
    @ShopServer.Path("Wxshop/UserCenter/recharge")
    public Object rechargePage(ShopServer.Call call) {
        JsonObject account = account(call);
        if (account == null) {
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>充值中心</title></head><body><p>请先登录</p></body></html>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>充值中心</title></head><body><p>余额 ¥"
                + account.get("balance").getAsString() + "</p></body></html>";
    }

    /** 积分明细: the user's points (income less spending, and those about to expire) and one page (10) of records, latest first; flag "1" income, "2" spending, "" all. */
    @ShopServer.Path("user/pointDetail")
    public Object pointDetail(ShopServer.Call call) {
        JsonObject account = account(call);
        return account == null ? fail(4004, "无相关用户信息") : ok(points(call, account));
    }

    /** The older 积分记录 of the user (uid): as pointDetail, code "1" when done. */
    @ShopServer.Path("user/hysc")
    public Object hysc(ShopServer.Call call) {
        JsonObject account = account(call);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", account == null ? "0" : "1");
        reply.addProperty("msg", account == null ? "无相关用户信息" : "成功");
        if (account != null) {
            reply.add("data", points(call, account));
        }
        return reply;
    }

    private static JsonObject points(ShopServer.Call call, JsonObject account) {
        int points = 0;
        int income = 0;
        com.google.gson.JsonArray records = new com.google.gson.JsonArray();
        com.google.gson.JsonArray all = list("pointrecords");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject record = all.get(i).getAsJsonObject();
            if (record.get("uid").getAsString().equals(account.get("uid").getAsString())) {
                int number = Integer.parseInt(record.get("point_num").getAsString());
                boolean spending = "2".equals(record.get("action").getAsString());
                points += spending ? -number : number;
                income += spending ? 0 : number;
                if (call.param("flag").isEmpty() || call.param("flag").equals(record.get("action").getAsString())) {
                    records.add(record);
                }
            }
        }
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        com.google.gson.JsonArray onPage = new com.google.gson.JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(records.size(), page * 10); i++) {
            onPage.add(records.get(i));
        }
        JsonObject total = new JsonObject();
        total.addProperty("points", String.valueOf(points));
        total.addProperty("total_points", String.valueOf(income));
        total.addProperty("diepoint", account.has("diepoint") ? account.get("diepoint").getAsString() : "0");
        JsonObject data = new JsonObject();
        data.add("points", total);
        data.add("record", onPage);
        return data;
    }

    /** 积分首页: the ways to earn points (data.json's "pointrules"), code 1. */
    @ShopServer.Path("user/hyrecords")
    public Object hyrecords(ShopServer.Call call) {
        com.google.gson.JsonArray ways = new com.google.gson.JsonArray();
        for (JsonElement rule : list("pointrules")) {
            JsonObject way = new JsonObject();
            way.add("name", rule.getAsJsonObject().get("action"));
            way.addProperty("point", rule.getAsJsonObject().get("points").getAsString());
            ways.add(way);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("msg", "成功");
        reply.add("data", ways);
        return reply;
    }

    /** 等级特权: the privileges that members of the grade have (data.json's "privileges" up to that grade), each with its page. */
    @ShopServer.Path("user/level")
    public Object level(ShopServer.Call call) {
        int grade = call.param("grade").isEmpty() ? 0 : Integer.parseInt(call.param("grade"));
        com.google.gson.JsonArray privileges = new com.google.gson.JsonArray();
        for (JsonElement element : list("privileges")) {
            JsonObject privilege = element.getAsJsonObject();
            if (privilege.get("grade").getAsInt() <= grade) {
                JsonObject level = privilege.deepCopy();
                level.addProperty("url", "http://" + call.host + "/user/privilege/" + privilege.get("id").getAsString());
                privileges.add(level);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", privileges.size() == 0 ? "该等级暂无特权" : "成功");
        reply.add("data", privileges);
        return reply;
    }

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
