// Stand-in for the shop server's paths that the older version's browsing screens call: scenic shop
// introductions, the mothers' circle page, the user's delivery addresses, the user's coupons, the flagship categories and their shops,
// a shop's other branches, the nearby front page's categories.
package shopserver;

import com.google.gson.JsonArray;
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

    /** Ends the user's other default address when this one becomes the default. */
    private static void keepOneDefault(String uid, JsonObject address) {
        if ("Y".equals(address.get("address_default").getAsString())) {
            for (JsonElement other : list("addresses")) {
                if (other != address && other.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                    other.getAsJsonObject().addProperty("address_default", "N");
                }
            }
        }
    }

    /** Takes the form's fields (add_name, mobile, detail, default, region ids) into the address. */
    private static void fill(JsonObject address, ShopServer.Call call) {
        address.addProperty("address_name", call.param("add_name"));
        address.addProperty("address_phone", call.param("mobile"));
        address.addProperty("address", call.param("detail"));
        address.addProperty("address_default", call.param("default"));
        address.addProperty("province_id", call.param("province_id"));
        address.addProperty("city_id", call.param("city_id"));
        address.addProperty("county_id", call.param("county_id"));
        keepOneDefault(call.param("uid"), address);
    }

    /** The address as the screens read it: with its province, city and county (id and name, data.json's "regions"). */
    private static JsonObject shown(JsonObject address) {
        JsonObject shown = address.deepCopy();
        for (String level : new String[] {"province", "city", "county"}) {
            JsonObject region = find("regions", "id", address.get(level + "_id").getAsString());
            if (region != null) {
                shown.add(level, region);
            }
        }
        return shown;
    }

    /** The user's addresses; code 0 when there are none. */
    @ShopServer.Path("address/ressList")
    public Object addressList(ShopServer.Call call) {
        JsonArray addresses = new JsonArray();
        for (JsonElement element : list("addresses")) {
            if (element.getAsJsonObject().get("uid").getAsString().equals(call.param("uid"))) {
                addresses.add(shown(element.getAsJsonObject()));
            }
        }
        return addresses.size() == 0 ? message(false, "还没有添加地址") : reply(addresses);
    }

    /** One of the user's addresses in full. */
    @ShopServer.Path("address/ressDetail")
    public Object addressDetail(ShopServer.Call call) {
        JsonObject address = address(call.param("uid"), call.param("address_id"));
        if (address == null) {
            return message(false, "地址不存在");
        }
        Map<String, Object> reply = message(true, "获取成功");
        reply.put("data", shown(address));
        return reply;
    }

    /** A new address of the user, with the next free id. */
    @ShopServer.Path("address/addRess")
    public Object addAddress(ShopServer.Call call) {
        int next = 1;
        for (JsonElement element : list("addresses")) {
            next = Math.max(next, element.getAsJsonObject().get("addressid").getAsInt() + 1);
        }
        JsonObject address = new JsonObject();
        address.addProperty("addressid", String.valueOf(next));
        address.addProperty("uid", call.param("uid"));
        list("addresses").add(address);
        fill(address, call);
        return message(true, "添加成功");
    }

    /** Changes one of the user's addresses. */
    @ShopServer.Path("address/updateRess")
    public Object updateAddress(ShopServer.Call call) {
        JsonObject address = address(call.param("uid"), call.param("address_id"));
        if (address == null) {
            return message(false, "地址不存在");
        }
        fill(address, call);
        return message(true, "修改成功");
    }

    /** Removes one of the user's addresses. */
    @ShopServer.Path("address/deleteRess")
    public Object deleteAddress(ShopServer.Call call) {
        JsonObject address = address(call.param("uid"), call.param("address_id"));
        if (address == null) {
            return message(false, "地址不存在");
        }
        list("addresses").remove(address);
        return message(true, "删除成功");
    }

    /** The user's coupons (activated or taken into "coupons"), each with its id, is_type and dates (time to out_time): flag 1 those still usable, 2 the used or expired ones, a page of them where asked; with their count. */
    @ShopServer.Path("user/getCoupon")
    public Object coupons(ShopServer.Call call) {
        boolean history = "2".equals(call.param("flag"));
        JsonArray coupons = new JsonArray();
        for (JsonElement element : list("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            boolean spent = coupon.has("used") || coupon.has("expired");
            if (coupon.has("uid") && coupon.get("uid").getAsString().equals(call.param("uid")) && spent == history) {
                coupon = coupon.deepCopy();
                // As the available coupons apply them to a cart: the id, and is_type 2 (sent as coupon_id).
                coupon.add("id", coupon.has("id") ? coupon.get("id") : coupon.get("coupon_id"));
                coupon.addProperty("is_type", coupon.has("is_type") ? coupon.get("is_type").getAsString() : "2");
                coupon.add("time", coupon.get("add_time"));
                coupon.add("out_time", coupon.get("end_time"));
                // Where a tap on it opens (AvailableFragment, the list without a cart): the coupon's goods (pid),
                // its product, its shop's page (the brand shop's for store 3, as 领券王 opens it); a coupon
                // of no state is its shop's (4), a coupon of no shop the platform's (1, which closes the list).
                coupon.addProperty("state", coupon.has("state") ? coupon.get("state").getAsString() : coupon.has("shop_id") ? "4" : "1");
                coupon.add("pid", coupon.get("coupon_id"));
                coupon.add("product_id", coupon.get("Product_id"));
                coupon.add("shop_zid", coupon.has("Shop_zid") ? coupon.get("Shop_zid") : coupon.get("shop_id"));
                coupon.addProperty("is_flag", "N");
                coupon.addProperty("nearshop", coupon.has("store") && "3".equals(coupon.get("store").getAsString()) ? "N" : "Y");
                coupons.add(coupon);
            }
        }
        Map<String, Object> reply = message(true, "获取成功");
        reply.put("count", String.valueOf(coupons.size()));
        // Where the list asks for a page (its pull up the next one), that page of them, 10 a page.
        int page = call.param("page").isEmpty() ? 0 : Integer.parseInt(call.param("page"));
        JsonArray onPage = new JsonArray();
        for (int i = (page - 1) * 10; page > 0 && i < Math.min(coupons.size(), page * 10); i++) {
            onPage.add(coupons.get(i));
        }
        reply.put("data", page == 0 ? coupons : onPage);
        return reply;
    }

    /**
     * Flagship stores: without pid the categories (data.json's "categories" as {sid, name}); with
     * pid one page (page 1, 10 a page) of the shops selling in that category, each with its goods there
     * (code 200).
     */
    @ShopServer.Path("Find/flagship")
    public Object flagship(ShopServer.Call call) {
        JsonArray found = new JsonArray();
        if (call.param("pid").isEmpty()) {
            for (JsonElement element : list("categories")) {
                JsonObject category = new JsonObject();
                category.add("sid", element.getAsJsonObject().get("id"));
                category.add("name", element.getAsJsonObject().get("name"));
                found.add(category);
            }
            return ShopServer.ok(found);
        }
        JsonArray shops = new JsonArray();
        for (JsonElement shopElement : list("shops")) {
            JsonObject shop = shopElement.getAsJsonObject();
            JsonArray goods = new JsonArray();
            for (JsonElement productElement : list("products")) {
                JsonObject product = productElement.getAsJsonObject();
                if (product.get("shop_id").equals(shop.get("id")) && product.get("category_id").getAsString().equals(call.param("pid"))) {
                    JsonObject good = new JsonObject();
                    good.add("product_id", product.get("id"));
                    good.add("product_name", product.get("name"));
                    good.add("mastermap", product.get("image"));
                    good.add("app_price", product.get("price"));
                    good.add("vip_price", product.get("price"));
                    good.add("market_price", find("productDetails", "product_id", product.get("id").getAsString()).get("market_price"));
                    good.addProperty("is_app_price", "N");
                    good.addProperty("is_flag", "N");
                    good.add("total", product.get("stock"));
                    good.add("pt", MsdPaths.marks(product));
                    good.addProperty("is_app", "Y");
                    goods.add(good);
                }
            }
            if (goods.size() > 0) {
                JsonObject item = new JsonObject();
                item.add("id", shop.get("id"));
                item.add("name", shop.get("name"));
                item.addProperty("img", "");
                item.add("pids", goods);
                shops.add(item);
            }
        }
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        for (int i = (page - 1) * 10; i < Math.min(shops.size(), page * 10); i++) {
            found.add(shops.get(i));
        }
        return found.size() == 0 ? message(false, "已经没有更多数据") : ShopServer.ok(found);
    }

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
