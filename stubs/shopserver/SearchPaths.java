// Stand-in for the shop server's paths that the search screens call: a shop's other shops, the
// product search by keyword (both versions), the search labels, the search menu and the filter groups.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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

    /** The search labels: the names of data.json's categories. */
    @ShopServer.Path("Search/recommend")
    public Object labels(ShopServer.Call call) {
        JsonArray data = new JsonArray();
        for (JsonElement element : list("categories")) {
            JsonObject label = new JsonObject();
            label.add("name", element.getAsJsonObject().get("name"));
            data.add(label);
        }
        return OlderBrowsePaths.reply(data);
    }

    /**
     * The search menu: the categories (type1), a type of each category's goods (type2, pid the
     * category) and the shops selling in a category as its brands.
     */
    @ShopServer.Path("Search/product_type")
    public Object menu(ShopServer.Call call) {
        JsonArray type1 = new JsonArray();
        JsonArray type2 = new JsonArray();
        JsonArray brands = new JsonArray();
        for (JsonElement element : list("categories")) {
            JsonObject category = element.getAsJsonObject();
            JsonObject first = new JsonObject();
            first.add("id", category.get("id"));
            first.add("typename", category.get("name"));
            type1.add(first);
            JsonObject second = new JsonObject();
            second.add("id", category.get("id"));
            second.add("pid", category.get("id"));
            second.add("typename", category.get("name"));
            type2.add(second);
            List<String> shopIds = new ArrayList<>();
            for (JsonElement product : list("products")) {
                String shopId = product.getAsJsonObject().get("shop_id").getAsString();
                if (product.getAsJsonObject().get("category_id").getAsString().equals(category.get("id").getAsString())
                        && !shopIds.contains(shopId)) {
                    shopIds.add(shopId);
                    JsonObject brand = new JsonObject();
                    brand.addProperty("id", shopId);
                    brand.add("pid", category.get("id"));
                    brand.add("brandname", find("shops", "id", shopId).get("name"));
                    brands.add(brand);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("type1", type1);
        data.add("type2", type2);
        data.add("brand", brands);
        return OlderBrowsePaths.reply(data);
    }

    /**
     * The product search: data.json's products whose name or category's name (the search labels)
     * holds the keyword (content), of the category (type_name) and shop (brands_name) asked, of
     * the filter's chosen shop (at "1_<shop>@": search/gettarget's group 1 and its choice), by
     * price ("1" rising, "2" falling) or by sales (sale or rbnMember "1": the best stocked first,
     * as searchProduct's sale_num), ten a page; with the categories and shops of the matches for
     * the filter. The program's screen (it sends rbnMember) reads success as code 200, the older
     * one as code 1.
     */
    @ShopServer.Path("search/firstSearch")
    public Object search(ShopServer.Call call) {
        int success = call.params.containsKey("rbnMember") ? 200 : 1;
        String keyword = call.param("content").toLowerCase(Locale.ROOT);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : list("products")) {
            JsonObject product = element.getAsJsonObject();
            if ((product.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)
                    || find("categories", "id", product.get("category_id").getAsString()).get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword))
                    && (call.param("type_name").isEmpty() || call.param("type_name").equals(product.get("category_id").getAsString()))
                    && (call.param("brands_name").isEmpty() || call.param("brands_name").equals(product.get("shop_id").getAsString()))
                    && (!call.param("at").startsWith("1_") || call.param("at").startsWith("1_" + product.get("shop_id").getAsString() + "@"))) {
                matches.add(product);
            }
        }
        if (matches.isEmpty()) {
            return OlderBrowsePaths.message(false, "没有找到相关商品");
        }
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(product -> product.get("price").getAsDouble());
        if ("1".equals(call.param("price"))) {
            matches.sort(byPrice);
        } else if ("2".equals(call.param("price"))) {
            matches.sort(byPrice.reversed());
        } else if ("1".equals(call.param("sale")) || "1".equals(call.param("rbnMember"))) {
            matches.sort(Comparator.comparingInt((JsonObject product) -> product.get("stock").getAsInt()).reversed());
        }
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        JsonArray res = new JsonArray();
        Map<String, Integer> categories = new LinkedHashMap<>();
        Map<String, Integer> shops = new LinkedHashMap<>();
        for (int i = 0; i < matches.size(); i++) {
            JsonObject product = matches.get(i);
            categories.merge(product.get("category_id").getAsString(), 1, Integer::sum);
            shops.merge(product.get("shop_id").getAsString(), 1, Integer::sum);
            if (i < (page - 1) * 10 || i >= page * 10) {
                continue;
            }
            JsonObject shop = find("shops", "id", product.get("shop_id").getAsString());
            JsonObject entity = new JsonObject();
            entity.add("product_id", product.get("id"));
            entity.add("product_name", product.get("name"));
            JsonObject details = find("productDetails", "product_id", product.get("id").getAsString());
            entity.add("vip_price", product.get("price"));
            entity.add("market_price", details.get("market_price"));
            entity.add("app_price", product.get("price"));
            entity.add("mastermap", product.get("image"));
            entity.add("detail_img1", product.get("image"));
            entity.addProperty("total", product.get("stock").getAsString());
            entity.add("type2_id", product.get("category_id"));
            entity.add("brands_id", product.get("shop_id"));
            entity.add("brands_name", shop.get("name"));
            entity.addProperty("is_flag", "N");
            entity.addProperty("is_app", "N");
            entity.addProperty("is_app_price", "N");
            entity.addProperty("oversea", "N");
            // its details' discount (折), no corner badges
            entity.add("discount", details.get("discount"));
            JsonArray badges = new JsonArray();
            for (int corner = 0; corner < 2; corner++) {
                JsonObject badge = new JsonObject();
                badge.addProperty("img", "");
                badges.add(badge);
            }
            entity.add("pt", badges);
            res.add(entity);
        }
        JsonArray type = new JsonArray();
        categories.forEach((id, num) -> {
            JsonObject entity = new JsonObject();
            entity.addProperty("type_id", Integer.parseInt(id));
            entity.add("type_name", find("categories", "id", id).get("name"));
            entity.addProperty("num", num);
            type.add(entity);
        });
        JsonArray brand = new JsonArray();
        shops.forEach((id, num) -> {
            JsonObject entity = new JsonObject();
            entity.addProperty("brands_id", Integer.parseInt(id));
            entity.add("brands_name", find("shops", "id", id).get("name"));
            entity.addProperty("num", num);
            brand.add(entity);
        });
        JsonObject products = new JsonObject();
        products.addProperty("total", String.valueOf(matches.size()));
        products.add("res", res);
        JsonObject types = new JsonObject();
        types.add("type", type);
        types.add("brand", brand);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", success);
        reply.put("products", products);
        reply.put("types", types);
        return reply;
    }

    /**
     * The program's product search: data.json's products whose name holds the keyword (content),
     * of the category (type_id) and shop (brand_id) asked, ordered by vip_price (pricead asc or
     * desc) or by stock for sale_num, ten a page (page 0 and 1 are the first); null when none.
     */
    @ShopServer.Path("search/searchProduct")
    public Object searchProduct(ShopServer.Call call) {
        String keyword = call.param("content").toLowerCase(Locale.ROOT);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : list("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)
                    && (call.param("type_id").isEmpty() || call.param("type_id").equals(product.get("category_id").getAsString()))
                    && (call.param("brand_id").isEmpty() || call.param("brand_id").equals(product.get("shop_id").getAsString()))) {
                matches.add(product);
            }
        }
        return page(matches, call.param("order"), call.param("pricead"), call.param("page"));
    }

    /** A category's products (id), ordered and paged as the search. */
    @ShopServer.Path("search/jingPinCategory")
    public Object categoryProducts(ShopServer.Call call) {
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : list("products")) {
            if (element.getAsJsonObject().get("category_id").getAsString().equals(call.param("id"))) {
                matches.add(element.getAsJsonObject());
            }
        }
        return page(matches, call.param("order"), call.param("pricead"), call.param("page"));
    }

    /** One page of products in the program's Product shape, {code: 200, data}; data null when the page is empty. */
    private static Object page(List<JsonObject> matches, String order, String pricead, String pageParam) {
        if ("vip_price".equals(order)) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(product -> product.get("price").getAsDouble());
            matches.sort("desc".equals(pricead) ? byPrice.reversed() : byPrice);
        } else if ("sale_num".equals(order)) {
            matches.sort(Comparator.comparingInt((JsonObject product) -> product.get("stock").getAsInt()).reversed());
        }
        int page = Math.max(1, pageParam.isEmpty() ? 1 : Integer.parseInt(pageParam));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(matches.size(), page * 10); i++) {
            JsonObject product = matches.get(i);
            JsonObject entity = new JsonObject();
            entity.add("product_id", product.get("id"));
            entity.add("shop_id", product.get("shop_id"));
            entity.add("product_name", product.get("name"));
            entity.add("vip_price", product.get("price"));
            entity.add("market_price", find("productDetails", "product_id", product.get("id").getAsString()).get("market_price"));
            entity.add("mastermap", product.get("image"));
            entity.addProperty("total", product.get("stock").getAsInt());
            data.add(entity);
        }
        return ShopServer.ok(data.size() == 0 ? null : data);
    }

    /**
     * The filter groups of a category (type_id): one group, the shops selling in it, each a
     * choice; the choices come as a JSON text in "second", as the filter reads them.
     */
    @ShopServer.Path("search/gettarget")
    public Object targets(ShopServer.Call call) {
        JsonArray second = new JsonArray();
        List<String> shopIds = new ArrayList<>();
        for (JsonElement element : list("products")) {
            JsonObject product = element.getAsJsonObject();
            String shopId = product.get("shop_id").getAsString();
            if (product.get("category_id").getAsString().equals(call.param("type_id")) && !shopIds.contains(shopId)) {
                shopIds.add(shopId);
                JsonObject choice = new JsonObject();
                choice.addProperty("id", shopId);
                choice.addProperty("pid", "1");
                choice.add("target", find("shops", "id", shopId).get("name"));
                choice.addProperty("typeid", call.param("type_id"));
                second.add(choice);
            }
        }
        JsonArray data = new JsonArray();
        if (second.size() > 0) {
            JsonObject group = new JsonObject();
            group.addProperty("id", "1");
            group.addProperty("pid", "0");
            group.addProperty("target", "店铺");
            group.addProperty("typeid", call.param("type_id"));
            group.addProperty("second", second.toString());
            data.add(group);
        }
        return ShopServer.ok(data);
    }
}
