// Stand-in for the shop server's paths that the older version's browsing screens call (beside
// OlderBrowsePaths): a shop's other branches, the nearby front page's categories.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;

public class OlderBrowse2Paths {

    /**
     * A shop's other branches (the other shops of data.json, nearest first, as shop/fshop lists them),
     * with the ids, logo and trip flag that the older branch list reads.
     */
    @ShopServer.Path("Find/fShop")
    @SuppressWarnings("unchecked")
    public Object shopBranches(ShopServer.Call call) {
        Map<String, Object> reply = (Map<String, Object>) new SearchPaths().otherShops(call);
        if (reply.get("data") != null) {
            for (JsonElement element : (JsonArray) reply.get("data")) {
                JsonObject branch = element.getAsJsonObject();
                JsonObject near = find("nearShops", "shop_id", branch.get("shop_id").getAsString());
                branch.add("shop_zid", branch.get("shop_id"));
                branch.addProperty("shop_logo", near == null ? "" : near.get("shop_logo").getAsString());
                branch.addProperty("trip", find("trips", "shop_zid", branch.get("shop_id").getAsString()) == null ? "0" : "1");
            }
        }
        return reply;
    }

    /**
     * The nearby front pages' categories (ShenBianActivity_1, ShopOfNearbyServiceActivity): the top service types of data.json's "servicetypes" as
     * {id, name, img}, then 全部 (id 0), with its banners (data.json's "nearbanners").
     */
    @ShopServer.Path("Index/sontypetop")
    public Object firstTypes(ShopServer.Call call) {
        JsonArray types = new JsonArray();
        for (JsonElement element : list("servicetypes")) {
            JsonObject type = element.getAsJsonObject();
            if ("0".equals(type.get("pid").getAsString())) {
                JsonObject first = new JsonObject();
                first.add("id", type.get("id"));
                first.add("name", type.get("typename"));
                first.add("img", type.get("img"));
                types.add(first);
            }
        }
        JsonObject all = new JsonObject(); // 全部: id 0, which the pages open as the category list
        all.addProperty("id", "0");
        all.addProperty("name", "全部");
        all.addProperty("img", "http://p0.mall.example/Uploads/typeall.png");
        types.add(all);
        Map<String, Object> reply = ShopServer.ok(types);
        reply.put("banner", list("nearbanners"));
        return reply;
    }
}
