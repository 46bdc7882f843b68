// Stand-in for the shop server's paths of the app's account screens: about page, user profile,
// register, passwords, phone, feedback, certification, balance and withdrawals.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
}
