// Stand-in for the shop server's paths of the app's main screen: its bottom bar.
package shopserver;

import com.google.gson.JsonObject;

import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class HomePaths {

    /** The main screen's bottom bar: its items (title and page URL) from data.json's "bottom". */
    @ShopServer.Path("home/index/sendindex")
    public Object homeIndex(ShopServer.Call call) {
        JsonObject index = new JsonObject();
        index.add("list", list("bottom"));
        return ok(index);
    }
}
