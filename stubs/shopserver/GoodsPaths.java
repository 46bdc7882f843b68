// Stand-in for the shop server's paths of the goods screens: nearby shops, shop categories,
// flagship shops and product details, from data.json's shops, products and categories.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class GoodsPaths {

    /** A nearby shop as the app reads it: the shop of data.json with its entry of "nearShops". */
    static JsonObject nearShop(JsonObject near) {
        JsonObject shop = find("shops", "id", near.get("shop_id").getAsString());
        JsonObject result = near.deepCopy();
        result.addProperty("id", shop.get("id").getAsString());
        result.add("shop_name", shop.get("name"));
        result.add("shop_phone", shop.get("phone"));
        result.add("area", shop.get("address"));
        return result;
    }

    /** The nearby shops of one service category (1 超市便利, 2 新鲜果蔬...). */
    @ShopServer.Path("nearshop/getCategoryList")
    public Object categoryList(ShopServer.Call call) {
        JsonArray shops = new JsonArray();
        for (JsonElement near : list("nearShops")) {
            if (near.getAsJsonObject().get("category").getAsString().equals(call.param("category"))) {
                shops.add(nearShop(near.getAsJsonObject()));
            }
        }
        return ok(shops);
    }
}
