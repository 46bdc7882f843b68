// Stand-in for the shop server's paths that the search screens call: a shop's other shops, the
// product search by keyword, the search labels and the category menu of the search screen.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;

public class SearchPaths {

    /** The other shops than shop_id (data.json's "shops"), nearest first, with their distance in km. */
    @ShopServer.Path("shop/fshop")
    public Object otherShops(ShopServer.Call call) {
        JsonObject shop = find("shops", "id", call.param("shop_id"));
        if (shop == null) {
            return OlderBrowsePaths.reply(null);
        }
        List<JsonObject> others = new ArrayList<>();
        for (JsonElement element : list("shops")) {
            JsonObject other = element.getAsJsonObject();
            if (other.get("id").getAsString().equals(shop.get("id").getAsString())) {
                continue;
            }
            JsonObject entity = new JsonObject();
            entity.add("shop_id", other.get("id"));
            entity.add("shop_name", other.get("name"));
            entity.add("area", other.get("address"));
            entity.add("tel", other.get("phone"));
            entity.addProperty("distance", Math.round(distanceKm(shop, other) * 10) / 10.0);
            others.add(entity);
        }
        others.sort(Comparator.comparingDouble(entity -> entity.get("distance").getAsDouble()));
        JsonArray data = new JsonArray();
        others.forEach(data::add);
        return OlderBrowsePaths.reply(data);
    }

    /** Great-circle distance between two shops' longitude and latitude. */
    private static double distanceKm(JsonObject from, JsonObject to) {
        double lat1 = Math.toRadians(from.get("latitude").getAsDouble());
        double lat2 = Math.toRadians(to.get("latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.get("longitude").getAsDouble() - from.get("longitude").getAsDouble());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
