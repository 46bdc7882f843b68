// Stand-in for the shop server's paths of the channel pages: activity pages (正品保证...).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.ok;

public class ChannelPaths {

    /** An activity page of data.json's "tiles" by its activity_id: its HTML, Base64 encoded as the app reads it. */
    @ShopServer.Path("index/signTile")
    public Object signTile(ShopServer.Call call) {
        JsonObject tile = find("tiles", "activity_id", call.param("activity_id"));
        if (tile == null) {
            return fail(4004, "没有该活动");
        }
        JsonObject page = new JsonObject();
        page.addProperty("name", tile.get("name").getAsString());
        page.addProperty("content", Base64.getEncoder().encodeToString(tile.get("content").getAsString().getBytes(StandardCharsets.UTF_8)));
        JsonArray data = new JsonArray();
        data.add(page);
        return ok(data);
    }
}
