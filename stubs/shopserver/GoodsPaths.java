// Stand-in for the shop server's paths of the goods screens: nearby shops, shop categories,
// flagship shops and product details, from data.json's shops, products and categories.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class GoodsPaths {

    /** A nearby shop as the app reads it: the shop of data.json with its entry of "nearShops". */
    static JsonObject nearShop(JsonObject near) {
        JsonObject shop = find("shops", "id", near.get("shop_id").getAsString());
        JsonObject result = near.deepCopy();
        result.addProperty("id", shop.get("id").getAsString());
        result.add("shop_name", shop.get("name"));
        result.add("shop_phone", shop.get("phone"));
        result.add("area", shop.get("address"));
        return result;
    }

    /** The nearby shops of one service category (1 超市便利, 2 新鲜果蔬...). */
    @ShopServer.Path("nearshop/getCategoryList")
    public Object categoryList(ShopServer.Call call) {
        JsonArray shops = new JsonArray();
        for (JsonElement near : list("nearShops")) {
            if (near.getAsJsonObject().get("category").getAsString().equals(call.param("category"))) {
                shops.add(nearShop(near.getAsJsonObject()));
            }
        }
        return ok(shops);
    }

    /** The shop's distance in km from a place (longitude, latitude), one decimal: a degree taken as 111 km. */
    static String distance(JsonObject shop, double longitude, double latitude) {
        double dx = shop.get("longitude").getAsDouble() - longitude;
        double dy = shop.get("latitude").getAsDouble() - latitude;
        return String.format(java.util.Locale.ROOT, "%.1f", Math.sqrt(dx * dx + dy * dy) * 111);
    }

    /**
     * One page (10 shops) of the nearby shops of the city (all cities when none is given), each with
     * its distance in km from the user's place (longitude, latitude).
     */
    @ShopServer.Path("nearshop/getNearShops")
    public Object nearShops(ShopServer.Call call) {
        int page = Integer.parseInt(call.param("page"));
        JsonArray shops = new JsonArray();
        int index = 0;
        for (JsonElement near : list("nearShops")) {
            String city = near.getAsJsonObject().get("city").getAsString();
            if ((call.param("cityname").isEmpty() || city.equals(call.param("cityname")))
                    && index++ / 10 == page - 1) {
                JsonObject shop = nearShop(near.getAsJsonObject());
                JsonObject place = find("shops", "id", shop.get("id").getAsString());
                shop.addProperty("distance", distance(place, number(call.param("longitude")), number(call.param("latitude"))));
                shops.add(shop);
            }
        }
        return ok(shops);
    }

    private static double number(String text) {
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    /** A nearby shop with its products, grouped by the categories of data.json. */
    @ShopServer.Path("nearshop/getStoreShopDetail")
    public Object storeShopDetail(ShopServer.Call call) {
        JsonObject near = find("nearShops", "shop_id", call.param("shop_id"));
        if (near == null) {
            return fail(4002, "无此商户");
        }
        JsonArray categories = new JsonArray();
        for (JsonElement category : list("categories")) {
            String categoryId = category.getAsJsonObject().get("id").getAsString();
            JsonArray products = new JsonArray();
            for (JsonElement element : list("products")) {
                JsonObject product = element.getAsJsonObject();
                if (product.get("shop_id").getAsString().equals(call.param("shop_id"))
                        && product.get("category_id").getAsString().equals(categoryId)) {
                    JsonObject item = new JsonObject();
                    item.add("id", product.get("id"));
                    item.add("item_id", product.get("id"));
                    item.add("shop_id", product.get("shop_id"));
                    item.add("category_id", product.get("category_id"));
                    item.add("name", product.get("name"));
                    item.add("url", product.get("image"));
                    item.add("current_price", product.get("price"));
                    item.add("left_num", product.get("stock"));
                    products.add(item);
                }
            }
            if (products.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("id", categoryId);
                group.addProperty("category_id", categoryId);
                group.add("shop_id", near.get("shop_id"));
                group.add("catalog", category.getAsJsonObject().get("name"));
                group.add("products", products);
                categories.add(group);
            }
        }
        JsonObject detail = new JsonObject();
        detail.add("nearShopInfo", nearShop(near));
        detail.add("nearShopCategories", categories);
        return ok(detail);
    }

    /** The shop's score and its products' score, each with its mark (1 high, 2 low, 3 middle). */
    @ShopServer.Path("shop/getShopEvaluate")
    public Object shopEvaluate(ShopServer.Call call) {
        JsonObject near = find("nearShops", "shop_id", call.param("shop_id"));
        if (near == null) {
            return fail(4002, "无此商户");
        }
        JsonObject evaluate = new JsonObject();
        evaluate.add("shop_avg", near.get("average_score"));
        evaluate.addProperty("shop_avg_mark", mark(near.get("average_score").getAsDouble()));
        evaluate.add("shop_product_avg", near.get("product_score"));
        evaluate.addProperty("shop_product_avg_mark", mark(near.get("product_score").getAsDouble()));
        return ok(evaluate);
    }

    static int mark(double score) {
        return score >= 4.5 ? 1 : score < 3 ? 2 : 3;
    }

    /** The product's description page (图文详情) that the product detail's WebView loads. */
    @ShopServer.Path("Home/Product/productContent")
    public Object productContent(ShopServer.Call call) {
        JsonObject product = find("products", "id", call.param("productId"));
        if (product == null) {
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>商品不存在</p></body></html>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + product.get("name").getAsString()
                + "</title></head><body><h1>" + product.get("name").getAsString() + "</h1><p>¥"
                + product.get("price").getAsString() + "</p><img src=\"" + product.get("image").getAsString()
                + "\"></body></html>";
    }

    /**
     * One page of a product's comments (mark 1: all, 2: with pictures) with the product's score, the
     * average of all its comments' ratings, and their number.
     */
    @ShopServer.Path("product/getCommentListByPid")
    public Object commentList(ShopServer.Call call) {
        int page = Integer.parseInt(call.param("page"));
        int pageSize = Integer.parseInt(call.param("pagesize"));
        boolean withPictures = "2".equals(call.param("mark"));
        JsonArray comments = new JsonArray();
        double ratings = 0;
        int total = 0;
        int index = 0;
        for (JsonElement element : list("productComments")) {
            JsonObject comment = element.getAsJsonObject();
            if (!comment.get("product_id").getAsString().equals(call.param("product_id"))) {
                continue;
            }
            total++;
            ratings += comment.get("conform").getAsDouble();
            if ((!withPictures || comment.has("img1") && !comment.get("img1").getAsString().isEmpty()) && index++ / pageSize == page - 1) {
                comments.add(comment);
            }
        }
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("score", total == 0 ? 0 : Math.round(ratings / total * 10) / 10.0);
        evaluation.addProperty("total", total);
        evaluation.add("comments", comments);
        return ok(evaluation);
    }
}
