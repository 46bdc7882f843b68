// Stand-in for the shop server's paths that the app's start calls: token, contacts, login page and
// login check, main page.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static shopserver.ShopServer.find;
import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class StartPaths {

    /** A new token for this device; the app signs its later requests with its interfaceid and key. */
    @ShopServer.Path("Api/getToken")
    public Object getToken(ShopServer.Call call) {
        JsonObject token = new JsonObject();
        token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("key", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("interfaceid", String.valueOf(list("tokens").size() + 1));
        token.addProperty("time", System.currentTimeMillis() / 1000);
        token.addProperty("partneruid", "");
        token.addProperty("apptoken", UUID.randomUUID().toString().replace("-", ""));
        list("tokens").add(token);
        return ok(token);
    }

    /** The friends of a user, for the chat contacts. */
    @ShopServer.Path("user/getUserContacts")
    public Object getUserContacts(ShopServer.Call call) {
        JsonObject user = find("users", "username", call.param("username"));
        if (user == null) {
            return fail(4004, "无相关用户信息");
        }
        JsonArray contacts = new JsonArray();
        for (JsonElement name : user.getAsJsonArray("friends")) {
            JsonObject friend = find("users", "username", name.getAsString());
            if (friend != null) {
                JsonObject contact = new JsonObject();
                contact.add("username", friend.get("username"));
                contact.add("nickname", friend.get("nickname"));
                contact.add("imageurl", friend.get("imageurl"));
                contacts.add(contact);
            }
        }
        return ok(contacts);
    }

    /** The login page that the login screen's WebView loads; it hands the login result to the app. */
    @ShopServer.Path("Wxshop/User/appLogin")
    public Object loginPage(ShopServer.Call call) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>登录</title></head><body>"
                + "<form id=\"login\"><input name=\"username\" placeholder=\"用户名\">"
                + "<input name=\"password\" type=\"password\" placeholder=\"密码\">"
                + "<button type=\"submit\">登录</button></form>"
                + "<button onclick=\"scanCode.scanQRCode()\">扫码登录</button><p id=\"message\"></p>"
                + "<script>document.getElementById('login').onsubmit = function (event) {"
                + " event.preventDefault(); var request = new XMLHttpRequest();"
                + " request.open('POST', '/Wxshop/User/checkLogin');"
                + " request.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');"
                + " request.onload = function () { var reply = JSON.parse(request.responseText);"
                + " if (reply.code == 200) { logininterface.getLoginInfo(JSON.stringify(reply.data)); }"
                + " else { document.getElementById('message').textContent = reply.msg; } };"
                + " request.send(new URLSearchParams(new FormData(this)).toString()); };</script></body></html>";
    }

    /**
     * The login page's check of a user's password: gives the login result (wxtoken, channel, profile)
     * with the account of the login answer (uid, mobile, password, info: the user, logged in
     * (user_status 2) as user/login gives it, and coupon: the user's orders by status, cart lines and coupons).
     */
    @ShopServer.Path("Wxshop/User/checkLogin")
    public Object checkLogin(ShopServer.Call call) {
        if (call.param("username").isEmpty() || call.param("password").isEmpty()) {
            return fail(4001, "请输入用户名和密码");
        }
        JsonObject user = find("users", "username", call.param("username"));
        if (user == null) {
            return fail(4004, "无相关用户信息");
        }
        if (!user.get("password").getAsString().equals(call.param("password"))) {
            return fail(4002, "密码错误");
        }
        JsonObject login = new JsonObject();
        login.addProperty("wxtoken", UUID.randomUUID().toString().replace("-", ""));
        login.add("username", user.get("username"));
        list("logins").add(login);
        JsonObject info = new JsonObject();
        info.add("wxtoken", login.get("wxtoken"));
        info.add("uid", user.get("uid"));
        info.add("channelnum", user.get("channelnum"));
        info.add("username", user.get("username"));
        info.add("password", user.get("password"));
        info.add("nickname", user.get("nickname"));
        info.add("imageurl", user.get("imageurl"));
        String uid = user.get("uid").getAsString();
        JsonObject account = find("accounts", "uid", uid);
        info.add("mobile", account == null ? null : account.get("mobile"));
        JsonObject profile = new JsonObject();
        profile.add("uid", user.get("uid"));
        profile.add("username", user.get("username"));
        profile.add("mobile", info.get("mobile"));
        profile.add("nickname", user.get("nickname"));
        profile.add("avatar1", user.get("imageurl"));
        profile.addProperty("user_status", "2");
        info.add("info", profile);
        JsonObject counts = new JsonObject();
        String[] byStatus = {"wait_pay", "wait_send", "wait_con", "succ"};
        for (int status = 1; status <= byStatus.length; status++) {
            counts.addProperty(byStatus[status - 1], count("orders", uid, String.valueOf(status)));
        }
        counts.addProperty("cart_num", count("cart", uid, null));
        counts.addProperty("coupon", count("coupons", uid, null));
        info.add("coupon", counts);
        return ok(info);
    }

    /** The records of the list that belong to the user (and have the order status, if one is given). */
    static int count(String name, String uid, String status) {
        int count = 0;
        for (JsonElement element : list(name)) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("uid").getAsString().equals(uid)
                    && (status == null || status.equals(record.get("order_status").getAsString()))) {
                count++;
            }
        }
        return count;
    }

    /** The main page that the main screen's WebView loads: the shops' categories and products. */
    @ShopServer.Path("Wxshop/Index/mainpage")
    public Object mainPage(ShopServer.Call call) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>首页</title></head><body>");
        for (JsonElement element : list("categories")) {
            JsonObject category = element.getAsJsonObject();
            page.append("<h2>").append(category.get("name").getAsString()).append("</h2><ul>");
            for (JsonElement item : list("products")) {
                JsonObject product = item.getAsJsonObject();
                if (product.get("category_id").getAsString().equals(category.get("id").getAsString())) {
                    page.append("<li><a href=\"/Wxshop/product/index/productID/").append(product.get("id").getAsString())
                            .append("\">").append(product.get("name").getAsString()).append("</a> ¥")
                            .append(product.get("price").getAsString()).append("</li>");
                }
            }
            page.append("</ul>");
        }
        return page.append("</body></html>").toString();
    }

    /** A product's page, which the main page's links open (in SecondActivity's WebView): its name and price. */
    @ShopServer.Path("Wxshop/product/index/productID/*")
    public Object productPage(ShopServer.Call call) {
        JsonObject product = find("products", "id", call.path.substring(call.path.lastIndexOf('/') + 1));
        if (product == null) {
            return fail(4001, "商品不存在");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + product.get("name").getAsString()
                + "</title></head><body><h2>" + product.get("name").getAsString() + "</h2><p>¥"
                + product.get("price").getAsString() + "</p></body></html>";
    }

    /** The search page that a page's search bar loads (ApiUrl.getSearchUrl): the products whose name holds the keyword, linked to their pages. */
    @ShopServer.Path("Wxshop/search/searchProducts")
    public Object searchPage(ShopServer.Call call) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>搜索</title></head><body><ul>");
        for (JsonElement item : list("products")) {
            JsonObject product = item.getAsJsonObject();
            if (!call.param("keyword").isEmpty() && product.get("name").getAsString().toLowerCase().contains(call.param("keyword").toLowerCase())) {
                page.append("<li><a href=\"/Wxshop/product/index/productID/").append(product.get("id").getAsString())
                        .append("\">").append(product.get("name").getAsString()).append("</a> ¥")
                        .append(product.get("price").getAsString()).append("</li>");
            }
        }
        return page.append("</ul></body></html>").toString();
    }
}
