// Stand-in for the shop server's paths of the member pages: the user's favourites (kept by
// Goods2Paths as {uid, product_id}, a shop as "shop" + its id) listed and let go.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class Account3Paths {

    static final int PAGE_SIZE = 15;

    /** 我的收藏: a page of the user's favourite products (flag 0) or shops (flag 1), 15 a page. */
    @ShopServer.Path("user/getCollection")
    public Object collections(ShopServer.Call call) {
        if (call.user() == null) {
            return fail(4001, "请先登录");
        }
        String uid = call.user().get("uid").getAsString();
        boolean shops = "1".equals(call.param("flag"));
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        JsonArray all = new JsonArray();
        for (JsonElement element : list("favourites")) {
            JsonObject favourite = element.getAsJsonObject();
            String id = favourite.get("product_id").getAsString();
            if (!favourite.get("uid").getAsString().equals(uid) || id.startsWith("shop") != shops) {
                continue;
            }
            JsonObject item = shops ? shop(id.substring(4)) : product(id);
            if (item != null) {
                all.add(item);
            }
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            result.add(all.get(i));
        }
        return ok(result);
    }

    private static JsonObject product(String id) {
        JsonObject product = find("products", "id", id);
        if (product == null) {
            return null;
        }
        JsonObject item = Goods2Paths.product(product, "");
        item.addProperty("status", "1");
        return item;
    }

    private static JsonObject shop(String id) {
        JsonObject shop = find("shops", "id", id);
        if (shop == null) {
            return null;
        }
        JsonObject item = new JsonObject();
        item.addProperty("shop_zid", id);
        item.add("shop_name", shop.get("name"));
        item.add("area", shop.get("address"));
        item.addProperty("shop_desc", shop.has("desc") ? shop.get("desc").getAsString() : "");
        item.addProperty("mastermap", shop.has("logo") ? shop.get("logo").getAsString() : "");
        return item;
    }

    /** 删除收藏: lets go the user's favourites whose product or shop ids are joined as "id|=id". */
    @ShopServer.Path("user/delCollection")
    public Object deleteCollections(ShopServer.Call call) {
        if (call.user() == null) {
            return fail(4001, "请先登录");
        }
        String uid = call.user().get("uid").getAsString();
        if (call.param("collectid").isEmpty()) {
            return fail(4001, "缺少参数");
        }
        for (String id : call.param("collectid").split("\\|=?")) {
            for (String favourite : new String[]{id, "shop" + id}) {
                JsonObject found = Goods2Paths.favourite(uid, favourite);
                if (found != null) {
                    list("favourites").remove(found);
                }
            }
        }
        return ok(null);
    }
}
