// Stand-in for the shop server's paths of the native home page (SaleFragment) and its 甄选 channel.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class MemberPaths {

    /** 首页: data.json's "home" cards (Tangram JSON), sent as text as the app reads it. */
    @ShopServer.Path("index/home")
    public Object home(ShopServer.Call call) {
        return ok(list("home").toString());
    }

    /** 首页's floors: data.json's "floors". */
    @ShopServer.Path("index/floors")
    public Object floors(ShopServer.Call call) {
        return ok(list("floors"));
    }

    /** 首页's recommended goods (page, pagenum): the 猜你喜欢 products, code 200; an empty page past the last. */
    @ShopServer.Path("index/likeProduct")
    public Object likeProduct(ShopServer.Call call) {
        @SuppressWarnings("unchecked")
        Map<String, Object> reply = (Map<String, Object>) new DistributorPaths().youLike(call);
        return ok(reply.get("data"));
    }

    /** The partner of a county (county_id) from data.json's "partners"; none gives an empty partner. */
    @ShopServer.Path("index/partner")
    public Object partner(ShopServer.Call call) {
        JsonObject partner = find("partners", "county_id", call.param("county_id"));
        return ok(partner == null ? new JsonObject() : partner);
    }

    /** 甄选: data.json's "excellentshops". */
    @ShopServer.Path("index/excellentShops")
    public Object excellentShops(ShopServer.Call call) {
        JsonArray shops = list("excellentshops");
        return ok(shops);
    }
}
