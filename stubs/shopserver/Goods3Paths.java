// Stand-in for the shop server's paths of the shop, flagship, nearby service, category and evaluation
// screens (part goods): shop branches, shop terms, from data.json and what earlier requests stored.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class Goods3Paths {

    /** The other branches of a shop (data.json's "branches" of its shop_id). */
    @ShopServer.Path("shop/branch")
    public Object branches(ShopServer.Call call) {
        JsonArray branches = new JsonArray();
        for (JsonElement element : list("branches")) {
            if (element.getAsJsonObject().get("shop_id").getAsString().equals(call.param("shop_id"))) {
                branches.add(element);
            }
        }
        return ok(branches);
    }

    /**
     * Adds to a shop's page its id, whether the caller's user collected it (1) and its pay-at-shop
     * terms (data.json's "onpay"): policy 1 (spend and save), days 1 every day, 2 Monday to Friday,
     * 3 the weekend.
     */
    static void addShopTerms(JsonObject page, JsonObject shop, ShopServer.Call call) {
        String id = shop.get("id").getAsString();
        page.addProperty("shop_zid", id);
        JsonObject user = call.user();
        page.addProperty("collect", user != null && GoodsPaths.favourite(user.get("uid").getAsString(), "shop" + id) != null ? 1 : 0);
        JsonArray terms = new JsonArray();
        for (JsonElement element : list("onpay")) {
            JsonObject rule = element.getAsJsonObject();
            if (rule.get("shop_zid").getAsString().equals(id)) {
                JsonObject term = new JsonObject();
                for (String field : new String[]{"shop_id", "shop_zid", "is_onpay", "onpay_man", "onpay_jian", "onpay_start", "onpay_end"}) {
                    term.add(field, rule.get(field));
                }
                String days = rule.get("onpay_type_new").toString();
                term.addProperty("onpay_type", days.contains("\"1\"") ? days.contains("\"6\"") ? "1" : "2" : "3");
                term.addProperty("onpay_policy", "1");
                term.addProperty("onpay_gifts", "");
                term.addProperty("id", String.valueOf(terms.size() + 1));
                term.addProperty("addtime", "");
                terms.add(term);
            }
        }
        page.add("activity", terms);
    }

    /**
     * 我的评价: one page (page, page_num a page) of the user's (uid) evaluations ("comments", those that
     * orders' reviews stored), type 1 those with pictures, 2 those without, each with its product's
     * name and picture and the user's nickname.
     */
    @ShopServer.Path("user/getEvaluation")
    public Object evaluations(ShopServer.Call call) {
        JsonObject user = find("users", "uid", call.param("uid"));
        JsonArray found = new JsonArray();
        for (JsonElement element : list("comments")) {
            JsonObject comment = element.getAsJsonObject();
            boolean pictures = comment.has("img1") && !comment.get("img1").getAsString().isEmpty();
            if (user != null && comment.get("uid").getAsString().equals(call.param("uid")) && pictures == "1".equals(call.param("type"))) {
                JsonObject evaluation = new JsonObject();
                evaluation.add("username", user.get("nickname"));
                JsonObject product = find("products", "id", comment.get("product_id").getAsString());
                evaluation.add("product_id", comment.get("product_id"));
                evaluation.add("product_name", product.get("name"));
                evaluation.add("mastermap", product.get("image"));
                for (String field : new String[]{"content", "time", "img1", "img2", "img3", "img4", "img5", "shop_reply"}) {
                    if (comment.has(field) && !comment.get(field).getAsString().isEmpty()) {
                        evaluation.add(field, comment.get(field));
                    }
                }
                if (!evaluation.has("time")) {
                    evaluation.addProperty("time", "");
                }
                found.add(evaluation);
            }
        }
        int size = Integer.parseInt(call.param("page_num"));
        JsonArray page = new JsonArray();
        for (int index = (Integer.parseInt(call.param("page")) - 1) * size; index >= 0 && index < found.size() && page.size() < size; index++) {
            page.add(found.get(index));
        }
        return ok(page);
    }

    /** 热门店铺: the shops' names as the nearby search's labels (code 1, as the search screens read it). */
    @ShopServer.Path("index/hotshop")
    public Object hotShops(ShopServer.Call call) {
        JsonArray labels = new JsonArray();
        for (JsonElement element : list("shops")) {
            JsonObject label = new JsonObject();
            label.add("name", element.getAsJsonObject().get("name"));
            labels.add(label);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.add("data", labels);
        return reply;
    }

    /** 周边服务的分类: the top service types (type1) and their sub types (type2) of data.json's "servicetypes". */
    @ShopServer.Path("index/sontype")
    public Object serviceTypes(ShopServer.Call call) {
        JsonArray top = new JsonArray();
        JsonArray sub = new JsonArray();
        for (JsonElement element : list("servicetypes")) {
            JsonObject type = element.getAsJsonObject().deepCopy();
            type.remove("shops");
            ("0".equals(type.get("pid").getAsString()) ? top : sub).add(type);
        }
        JsonObject data = new JsonObject();
        data.add("type1", top);
        data.add("type2", sub);
        return ok(data);
    }

    /** The sort (order) and filter (xuan) choices of the nearby services' shop list. */
    @ShopServer.Path("index/NearTop")
    public Object nearTop(ShopServer.Call call) {
        JsonObject data = new JsonObject();
        data.add("order", choices("1", "离我最近", "3", "评分最高", "4", "起送价最低"));
        data.add("xuan", choices("7", "满减优惠", "8", "免配送费", "9", "价格"));
        return ok(data);
    }

    private static JsonArray choices(String... idsAndNames) {
        JsonArray choices = new JsonArray();
        for (int i = 0; i < idsAndNames.length; i += 2) {
            JsonObject choice = new JsonObject();
            choice.addProperty("id", idsAndNames[i]);
            choice.addProperty("name", idsAndNames[i + 1]);
            choices.add(choice);
        }
        return choices;
    }

    /**
     * 周边服务的店铺: the nearby shops (data.json's "nearShops") of a service type (type_id) or sub type
     * (type_id2) whose name holds shop_name, 20 a page; order 1 nearest first (from uxpoint, uypoint),
     * 3 best score first, 4 lowest minimum order first, 7 only shops with a spend-and-save offer, 8
     * only shops delivering free. Each with its pay-at-shop terms, its visits (光顾) and its products. No shop
     * on the page: code 0, as the nearby pages read it (当前地址没有所搜店铺; 已经没有更多数据了 past the last page).
     */
    @ShopServer.Path("index/getFShop")
    public Object nearbyShops(ShopServer.Call call) {
        java.util.List<JsonObject> shops = new java.util.ArrayList<>();
        JsonObject sub = call.param("type_id2").isEmpty() ? null : find("servicetypes", "id", call.param("type_id2"));
        for (JsonElement element : list("nearShops")) {
            JsonObject near = element.getAsJsonObject();
            JsonObject shop = find("shops", "id", near.get("shop_id").getAsString());
            String id = shop.get("id").getAsString();
            JsonObject page = new JsonObject();
            addShopTerms(page, shop, call);
            boolean fits = (call.param("type_id").isEmpty() || call.param("type_id").equals(near.get("category").getAsString()))
                    && (sub == null || sub.getAsJsonArray("shops").toString().contains("\"" + id + "\""))
                    && shop.get("name").getAsString().contains(call.param("shop_name"))
                    && (!"7".equals(call.param("order")) || page.getAsJsonArray("activity").size() > 0)
                    && (!"8".equals(call.param("order")) || Double.parseDouble(near.get("dis_fee").getAsString()) == 0);
            if (!fits) {
                continue;
            }
            JsonObject type = find("servicetypes", "id", near.get("category").getAsString());
            page.addProperty("shop_id", id);
            page.add("shop_name", shop.get("name"));
            page.add("area", shop.get("address"));
            page.add("shop_logo", near.get("shop_logo"));
            page.addProperty("shop_desc", "");
            page.add("type_name", type.get("typename"));
            page.addProperty("is_dis", "1");
            page.add("dis_statr", near.get("post_start"));
            page.add("dis_fee", near.get("dis_fee"));
            page.addProperty("is_cashon", "0");
            page.add("service", near.get("average_score"));
            page.addProperty("trip", "0");
            page.addProperty("distance", GoodsPaths.distance(shop, parse(call.param("uxpoint")), parse(call.param("uypoint"))));
            page.add("score", near.get("average_score"));
            page.add("visit", near.get("visit"));
            JsonArray products = new JsonArray();
            for (JsonElement productElement : list("products")) {
                JsonObject product = productElement.getAsJsonObject();
                if (product.get("shop_id").getAsString().equals(id)) {
                    JsonObject item = new JsonObject();
                    item.add("product_id", product.get("id"));
                    item.add("product_name", product.get("name"));
                    item.add("mastermap", product.get("image"));
                    item.add("vip_price", product.get("price"));
                    item.add("app_price", product.get("price"));
                    item.add("market_price", find("productDetails", "product_id", product.get("id").getAsString()).get("market_price"));
                    item.addProperty("is_app_price", "N");
                    item.addProperty("sale_num", "0");
                    products.add(item);
                }
            }
            page.add("product", products);
            shops.add(page);
        }
        String order = call.param("order");
        if ("1".equals(order)) {
            shops.sort(java.util.Comparator.comparingDouble(shop -> Double.parseDouble(shop.get("distance").getAsString())));
        } else if ("3".equals(order)) {
            shops.sort(java.util.Comparator.comparingDouble((JsonObject shop) -> shop.get("score").getAsDouble()).reversed());
        } else if ("4".equals(order)) {
            shops.sort(java.util.Comparator.comparingDouble(shop -> shop.get("dis_statr").getAsDouble()));
        }
        int pageNumber = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        JsonArray data = new JsonArray();
        for (int i = (pageNumber - 1) * 20; i >= 0 && i < shops.size() && i < pageNumber * 20; i++) {
            data.add(shops.get(i));
        }
        return data.size() == 0 ? fail(0, "暂无店铺") : ok(data);
    }

    private static double parse(String number) {
        return number.isEmpty() ? 0 : Double.parseDouble(number);
    }

    /** A shop's product categories (type1_id, name, count of its products in each). */
    static JsonArray shopTypes(String shopZid) {
        JsonArray types = new JsonArray();
        for (JsonElement element : list("categories")) {
            JsonObject category = element.getAsJsonObject();
            int count = 0;
            for (JsonElement product : list("products")) {
                if (product.getAsJsonObject().get("shop_id").getAsString().equals(shopZid)
                        && product.getAsJsonObject().get("category_id").equals(category.get("id"))) {
                    count++;
                }
            }
            if (count > 0) {
                JsonObject type = new JsonObject();
                type.add("type1_id", category.get("id"));
                type.add("name", category.get("name"));
                type.addProperty("count", String.valueOf(count));
                types.add(type);
            }
        }
        return types;
    }

    /**
     * 母婴店铺信息 (shop_zid, uid): a shop of data.json with its delivery terms from "nearShops"; collect
     * "200" when the user collected it.
     */
    @ShopServer.Path("shop/mbShopInfo")
    public Object motherBabyShop(ShopServer.Call call) {
        JsonObject shop = find("shops", "id", call.param("shop_zid"));
        if (shop == null) {
            return ShopServer.fail(4004, "没有该店铺");
        }
        JsonObject near = find("nearShops", "shop_id", call.param("shop_zid"));
        JsonObject info = new JsonObject();
        info.add("shop_id", shop.get("id"));
        info.add("shop_zid", shop.get("id"));
        info.add("shop_name", shop.get("name"));
        info.add("area", shop.get("address"));
        info.add("tel", shop.get("phone"));
        info.add("shop_logo", near.get("shop_logo"));
        info.add("dis_time", near.get("delivery_time"));
        info.add("dis_statr", near.get("post_start"));
        info.add("dis_fee", near.get("dis_fee"));
        info.addProperty("dis_totime", "");
        info.addProperty("sale_time", "9:00-21:00");
        info.addProperty("service_range", "2");
        info.addProperty("is_invoice", "1");
        info.addProperty("is_payol", "1");
        info.addProperty("collect", GoodsPaths.favourite(call.param("uid"), "shop" + shop.get("id").getAsString()) == null ? "0" : "200");
        return ok(info);
    }

    /** 到店体验 banners (data.json's "nearbanners"), also the older nearby page's (ShenBianActivity_1). */
    @ShopServer.Path("nearshop/carousel")
    public Object nearBanners(ShopServer.Call call) {
        return ok(list("nearbanners"));
    }

    /** 到店体验's service categories: the top service types as {name, imagePath, tag}. */
    @ShopServer.Path("nearshop/toShopCategory")
    public Object toShopCategories(ShopServer.Call call) {
        JsonArray categories = new JsonArray();
        for (JsonElement element : list("servicetypes")) {
            JsonObject type = element.getAsJsonObject();
            if ("0".equals(type.get("pid").getAsString())) {
                JsonObject category = new JsonObject();
                category.add("name", type.get("typename"));
                category.add("imagePath", type.get("img"));
                category.addProperty("tag", type.get("id").getAsInt());
                categories.add(category);
            }
        }
        return ok(categories);
    }

    /** 到店体验's shops (data.json's "nearShops"), pagesize a page from page 1; an empty page is null. */
    @ShopServer.Path("nearshop/toShopList")
    public Object toShopShops(ShopServer.Call call) {
        int size = Integer.parseInt(call.param("pagesize"));
        JsonArray shops = new JsonArray();
        JsonArray all = list("nearShops");
        for (int i = (Integer.parseInt(call.param("page")) - 1) * size; i >= 0 && i < all.size() && shops.size() < size; i++) {
            shops.add(GoodsPaths.nearShop(all.get(i).getAsJsonObject()));
        }
        return ok(shops.size() == 0 ? null : shops);
    }

    /** 精品馆 (pid): the top categories (data.json's "categories") and the groups of category pid ("jingpin"). */
    @ShopServer.Path("search/jingPin")
    public Object jingPin(ShopServer.Call call) {
        JsonArray top = new JsonArray();
        for (JsonElement element : list("categories")) {
            JsonObject category = new JsonObject();
            category.add("name", element.getAsJsonObject().get("name"));
            top.add(category);
        }
        JsonArray groups = new JsonArray();
        for (JsonElement element : list("jingpin")) {
            if (element.getAsJsonObject().get("pid").getAsString().equals(call.param("pid"))) {
                groups.add(element);
            }
        }
        JsonObject data = new JsonObject();
        data.add("type1", top);
        data.add("typelist", groups);
        return ok(data);
    }
}
