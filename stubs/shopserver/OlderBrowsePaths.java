// Stand-in for the shop server's paths that the older version's browsing screens call: scenic shop
// introductions, the mothers' circle page, the user's delivery addresses.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;

public class OlderBrowsePaths {

    /** The older screens' reply: {code: 1, data} when found, {code: 0} otherwise. */
    static Map<String, Object> reply(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", data == null ? 0 : 1);
        reply.put("data", data);
        return reply;
    }

    /** A scenic shop's introduction (data.json's "trips"), its page Base64-encoded as the screen decodes it. */
    @ShopServer.Path("index/tripIntro/shop_zid")
    public Object tripIntro(ShopServer.Call call) {
        // The screen appends the shop_zid after the signed query: the one parameter without a value.
        String shopZid = "";
        for (Map.Entry<String, String> param : call.params.entrySet()) {
            if (param.getValue().isEmpty()) {
                shopZid = param.getKey();
            }
        }
        JsonObject trip = find("trips", "shop_zid", shopZid);
        if (trip == null) {
            return reply(null);
        }
        JsonObject intro = new JsonObject();
        intro.add("title", trip.get("title"));
        intro.addProperty("content", Base64.getEncoder().encodeToString(trip.get("content").getAsString().getBytes(StandardCharsets.UTF_8)));
        return reply(intro);
    }

    /** The mothers' circle page that the circle's WebView loads for a user (?userid=). */
    @ShopServer.Path("Wxshop/Circle/index")
    public Object motherCircle(ShopServer.Call call) {
        JsonObject user = find("users", "uid", call.param("userid"));
        String name = user == null ? "游客" : user.get("nickname").getAsString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>妈妈圈</title></head><body><h1>妈妈圈</h1><p>"
                + name + "</p></body></html>";
    }

    /** The older screens' plain reply: {code: 1 or 0, msg}. */
    static Map<String, Object> message(boolean done, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", done ? 1 : 0);
        reply.put("msg", msg);
        return reply;
    }

    /** The user's address (data.json's and stored "addresses") of that id, or null. */
    private static JsonObject address(String uid, String addressId) {
        for (JsonElement element : list("addresses")) {
            JsonObject address = element.getAsJsonObject();
            if (address.get("uid").getAsString().equals(uid) && address.get("addressid").getAsString().equals(addressId)) {
                return address;
            }
        }
        return null;
    }

    /** Changes one of the user's addresses; a new default address ends the user's other default. */
    @ShopServer.Path("address/updateRess")
    public Object updateAddress(ShopServer.Call call) {
        JsonObject address = address(call.param("uid"), call.param("address_id"));
        if (address == null) {
            return message(false, "地址不存在");
        }
        if ("Y".equals(call.param("default"))) {
            for (JsonElement other : list("addresses")) {
                if (other.getAsJsonObject().get("uid").getAsString().equals(call.param("uid"))) {
                    other.getAsJsonObject().addProperty("address_default", "N");
                }
            }
        }
        address.addProperty("address_name", call.param("add_name"));
        address.addProperty("address_phone", call.param("mobile"));
        address.addProperty("address", call.param("detail"));
        address.addProperty("address_default", call.param("default"));
        address.addProperty("province_id", call.param("province_id"));
        address.addProperty("city_id", call.param("city_id"));
        address.addProperty("county_id", call.param("county_id"));
        return message(true, "修改成功");
    }
}
