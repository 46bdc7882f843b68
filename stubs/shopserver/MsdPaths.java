// Stand-in for the shop server's paths of the sale screens (MsdActivity, MsdAllActivity): a sale
// (data.json's specialsales) with its head and a page of its products, and the sale's filter, the
// categories of its products; a shop's products as its product list shows them.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class MsdPaths {

    /**
     * 特卖专场 (vid): the sale's head (banner: its names, image and the milliseconds left) and a page
     * (10 a page) of its products (result), by price up ("1") or down ("2"); no such sale: 404.
     */
    @ShopServer.Path("index/specialSalesInfo")
    public Object specialSalesInfo(ShopServer.Call call) {
        JsonObject sale = find("specialsales", "id", call.param("vid"));
        if (sale == null) {
            return null;
        }
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement id : sale.getAsJsonArray("products")) {
            products.add(find("products", "id", id.getAsString()));
        }
        JsonArray result = new JsonArray();
        for (JsonObject product : page(products, call)) {
            JsonObject item = gridItem(product, call.param("uid"));
            // On sale (status 5 is taken off), no activity logo; the app's own product page unless the details say otherwise.
            for (String[] field : new String[][]{{"status", "1"}, {"is_act", "N"}, {"act", ""}, {"is_flag", "N"}, {"is_app", "Y"}}) {
                if (!item.has(field[0])) {
                    item.addProperty(field[0], field[1]);
                }
            }
            result.add(item);
        }
        JsonObject banner = new JsonObject();
        for (String field : new String[]{"vip_name", "vip_banner", "app_vip_banner"}) {
            banner.add(field, sale.get(field));
        }
        banner.addProperty("endtime", Math.max(0, sale.get("end").getAsLong() * 1000 - System.currentTimeMillis()));
        JsonObject arr = new JsonObject();
        arr.add("banner", banner);
        arr.add("result", result);
        JsonObject data = new JsonObject();
        data.add("arr", arr);
        return ok(data);
    }

    /**
     * 筛选 of a sale (id): one filter category "分类" (data1) whose options (data2, pid = its id) are
     * the categories of the sale's products; no such sale: 404.
     */
    @ShopServer.Path("index/screen")
    public Object screen(ShopServer.Call call) {
        JsonObject sale = find("specialsales", "id", call.param("id"));
        if (sale == null) {
            return null;
        }
        JsonObject category = new JsonObject();
        category.addProperty("id", "1");
        category.addProperty("target", "分类");
        JsonArray data1 = new JsonArray();
        data1.add(category);
        JsonArray data2 = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement id : sale.getAsJsonArray("products")) {
            String categoryId = find("products", "id", id.getAsString()).get("category_id").getAsString();
            if (!seen.contains(categoryId)) {
                seen.add(categoryId);
                JsonObject option = new JsonObject();
                option.addProperty("id", categoryId);
                option.add("target", find("categories", "id", categoryId).get("name"));
                option.addProperty("typeid", "1");
                option.addProperty("pid", "1");
                data2.add(option);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data1", data1);
        data.add("data2", data2);
        return ok(data);
    }

    /**
     * 店铺商品 (shop_zid, keyword, type1_id, page: 10 a page): the shop's products whose name holds the keyword
     * (of the category type1_id where given), with the shop's categories (types),
     * by price up ("1") or down ("2"), each with its discount, whether it comes from abroad
     * (oversea) and its two corner marks (pt, from data.json's productmarks, "" where none).
     */
    @ShopServer.Path("shop/shopPro")
    public Object shopProducts(ShopServer.Call call) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement element : list("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("shop_id").getAsString().equals(call.param("shop_zid"))
                    && product.get("name").getAsString().contains(call.param("keyword"))
                    && (call.param("type1_id").isEmpty() || call.param("type1_id").equals(product.get("category_id").getAsString()))) {
                products.add(product);
            }
        }
        JsonArray pro = new JsonArray();
        for (JsonObject product : page(products, call)) {
            JsonObject item = gridItem(product, call.param("uid"));
            item.add("type1_id", product.get("category_id"));
            pro.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("pro", pro);
        data.add("types", GoodsPaths.shopTypes(call.param("shop_zid")));
        return ok(data);
    }

    /**
     * A product as the product grids read it: with its discount, whether it comes from abroad
     * (oversea) and its two corner marks (pt, from data.json's productmarks, "" where none).
     */
    static JsonObject gridItem(JsonObject product, String uid) {
        JsonObject item = GoodsPaths.product(product, uid);
        if (!item.has("market_price")) {
            item.add("market_price", product.get("price"));
        }
        double discount = 10 * product.get("price").getAsDouble() / item.get("market_price").getAsDouble();
        item.addProperty("discount", String.format(java.util.Locale.ROOT, "%.2f", discount));
        item.addProperty("total", product.get("stock").getAsString());
        item.addProperty("oversea", product.has("country") ? "Y" : "N");
        item.add("pt", marks(product));
        return item;
    }

    /**
     * The page (page, 10 a page) of the products sorted by price up (price "1") or down ("2"), or
     * by sales (snum "1": the best stocked first, as the searches' sales).
     */
    static List<JsonObject> page(List<JsonObject> products, ShopServer.Call call) {
        final String price = call.param("price");
        if (price.equals("1") || price.equals("2")) {
            products.sort((a, b) -> (price.equals("1") ? 1 : -1)
                    * Double.compare(a.get("price").getAsDouble(), b.get("price").getAsDouble()));
        } else if (call.param("snum").equals("1")) {
            products.sort((a, b) -> b.get("stock").getAsInt() - a.get("stock").getAsInt());
        }
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        List<JsonObject> result = new ArrayList<>();
        for (int i = (page - 1) * 10; i >= 0 && i < products.size() && i < page * 10; i++) {
            result.add(products.get(i));
        }
        return result;
    }

    /** A product's two corner marks (data.json's "productmarks", {"img": ""} where none). */
    static JsonArray marks(JsonObject product) {
        JsonArray marks = new JsonArray();
        for (JsonElement element : list("productmarks")) {
            if (element.getAsJsonObject().get("product_id").getAsString().equals(product.get("id").getAsString())) {
                marks.add(element);
            }
        }
        while (marks.size() < 2) {
            JsonObject none = new JsonObject();
            none.addProperty("img", "");
            marks.add(none);
        }
        return marks;
    }
}
