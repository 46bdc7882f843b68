// Stand-in for the shop server's path of the login page's scan (扫码登录): a channel's code registers
// the device as a user of that channel once; later scans of the device log that user in.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class ScanPaths {

    /**
     * The scanned code (url) is a shop page naming a channel (".../channelnum/c1", a channelnum of
     * data.json's users); the device (deviceId) gets a user of that channel the first time. Answers
     * the login (username, password, nickname, imageurl, wxtoken, channelnum).
     */
    @ShopServer.Path("Home/User/scanRegister")
    public Object scanRegister(ShopServer.Call call) {
        Matcher channel = Pattern.compile("/channelnum/([^/?#]+)").matcher(call.param("url"));
        if (!channel.find() || find("users", "channelnum", channel.group(1)) == null) {
            return fail(4009, "无效的二维码");
        }
        if (call.param("deviceId").isEmpty()) {
            return fail(4001, "缺少参数");
        }
        JsonObject user = find("users", "deviceid", call.param("deviceId"));
        if (user == null) {
            String uid = String.valueOf(3001 + list("users").size());
            user = new JsonObject();
            user.addProperty("uid", uid);
            user.addProperty("username", "scan" + uid);
            user.addProperty("password", UUID.randomUUID().toString().substring(0, 8));
            user.addProperty("nickname", "用户" + uid);
            user.addProperty("imageurl", "");
            user.addProperty("channelnum", channel.group(1));
            user.add("friends", new JsonArray());
            user.addProperty("deviceid", call.param("deviceId"));
            list("users").add(user);
        }
        JsonObject login = new JsonObject();
        login.addProperty("wxtoken", UUID.randomUUID().toString().replace("-", ""));
        login.add("username", user.get("username"));
        list("logins").add(login);
        JsonObject info = new JsonObject();
        for (String field : new String[]{"uid", "username", "password", "nickname", "imageurl", "channelnum"}) {
            info.add(field, user.get(field));
        }
        info.add("wxtoken", login.get("wxtoken"));
        return ok(info);
    }
}
