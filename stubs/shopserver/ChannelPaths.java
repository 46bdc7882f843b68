// Stand-in for the shop server's paths of the channel pages: activity pages (正品保证...), a scenic spot's
// shop, evaluations and introduction.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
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

    /** A scenic spot (a shop of data.json): name, place, phone, its products' pictures as banner (and as vip: rows that open them), its coupons, its promotions (huodong: data.json's "shoppromotions"), its products ("false" if none). */
    @ShopServer.Path("Find/getOne")
    public Object scenicSpot(ShopServer.Call call) {
        JsonObject shop = find("shops", "id", call.param("shop_zid"));
        if (shop == null) {
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 4004);
            reply.addProperty("msg", "没有该店铺");
            return reply;
        }
        JsonObject spot = new JsonObject();
        spot.add("area", shop.get("address"));
        spot.add("shop_name", shop.get("name"));
        spot.add("tel", shop.get("phone"));
        spot.add("shop_logo", find("nearShops", "shop_id", shop.get("id").getAsString()).get("shop_logo"));
        GoodsPaths.addShopTerms(spot, shop, call);
        JsonArray banners = new JsonArray();
        JsonArray vip = new JsonArray();
        JsonArray pros = new JsonArray();
        for (JsonElement element : list("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("shop_id").getAsString().equals(shop.get("id").getAsString())) {
                banners.add(product.get("image"));
                JsonObject banner = new JsonObject();
                banner.add("id", product.get("id"));
                banner.add("img", product.get("image"));
                banner.addProperty("sign", "product");
                banner.addProperty("type1", "N");
                banner.addProperty("type2", "");
                banner.add("title", product.get("name"));
                vip.add(banner);
                JsonObject details = find("productDetails", "product_id", product.get("id").getAsString());
                JsonObject pro = new JsonObject();
                pro.add("shop_id", product.get("shop_id"));
                pro.add("product_id", product.get("id"));
                pro.add("product_name", product.get("name"));
                pro.add("mastermap", product.get("image"));
                pro.add("vip_price", product.get("price"));
                pro.add("app_price", product.get("price"));
                pro.addProperty("is_app_price", "0");
                pro.addProperty("is_app", "Y"); // the shop grids open ShopxqActivity for it
                pro.add("market_price", details == null ? product.get("price") : details.get("market_price"));
                pro.addProperty("sale_num", "0");
                pro.add("product_ad", details == null ? product.get("name") : details.get("product_ad"));
                pro.add("total", product.get("stock"));
                pro.addProperty("discount", details == null ? "10" : details.get("discount").getAsString()); // 10: full price
                pros.add(pro);
            }
        }
        spot.add("bannerlist", banners);
        spot.add("vip", vip);
        spot.add("coupon", GoodsPaths.shopCoupons(shop.get("id").getAsString()));
        JsonArray huodong = new JsonArray();
        for (JsonElement element : list("shoppromotions")) {
            if (element.getAsJsonObject().get("shop_id").getAsString().equals(shop.get("id").getAsString())) {
                huodong.add(element);
            }
        }
        spot.add("huodong", huodong);
        if (pros.size() == 0) {
            spot.addProperty("pros", "false");
        } else {
            spot.add("pros", pros);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.add("data", spot);
        return reply;
    }

    /** The evaluations of a shop (data.json's "shop_comments"): their count, average score and list ("" if none). */
    @ShopServer.Path("Product/comment")
    public Object shopComments(ShopServer.Call call) {
        JsonArray arr = new JsonArray();
        double total = 0;
        for (JsonElement element : list("shop_comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (comment.get("shop_zid").getAsString().equals(call.param("shop_zid"))) {
                JsonObject evaluation = comment.deepCopy();
                for (String img : new String[]{"img1", "img2", "img3", "img4"}) {
                    if (!evaluation.has(img)) {
                        evaluation.addProperty(img, "");
                    }
                }
                arr.add(evaluation);
                total += comment.get("pingfen").getAsDouble();
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(arr.size()));
        data.addProperty("pingfen", arr.size() == 0 ? "" : String.valueOf(total / arr.size()));
        if (arr.size() == 0) {
            data.addProperty("arr", "");
        } else {
            data.add("arr", arr);
        }
        return ok(data);
    }

    /** The title of a scenic spot's introduction (data.json's "trips"). */
    @ShopServer.Path("index/tripIntro")
    public Object tripTitle(ShopServer.Call call) {
        JsonObject trip = find("trips", "shop_zid", call.param("shop_zid"));
        if (trip == null) {
            return fail(4004, "该景点没有上传信息");
        }
        JsonObject data = new JsonObject();
        data.add("title", trip.get("title"));
        return ok(data);
    }
}
