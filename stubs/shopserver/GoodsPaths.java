// Stand-in for the shop server's paths of the goods screens: nearby shops, shop categories,
// flagship shops and product details, from data.json's shops, products and categories; the product
// detail screens' product with its SKUs, parameters and branch shops (data.json's productDetails);
// favourites kept per user (a product or a shop, by its id); the shop pages' shop and its products;
// the shop, flagship, nearby service, category and evaluation screens' shop branches and shop terms,
// from data.json and what earlier requests stored.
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

    /** A product as the detail screens read it: data.json's product with its shop (sellerShop) and its details. */
    static JsonObject product(JsonObject product, String uid) {
        String productId = product.get("id").getAsString();
        JsonObject shop = find("shops", "id", product.get("shop_id").getAsString());
        JsonObject result = new JsonObject();
        result.addProperty("product_id", productId);
        result.add("product_name", product.get("name"));
        result.add("vip_price", product.get("price"));
        result.add("mastermap", product.get("image"));
        result.add("total", product.get("stock"));
        result.add("shop_id", product.get("shop_id"));
        result.add("shop_name", shop.get("name"));
        result.add("brands_name", shop.get("name")); // the shop as its brand, as the search paths give it (the share's title)
        result.addProperty("collect", favourite(uid, productId) == null ? 0 : 1);
        result.addProperty("is_app", "Y"); // the shop grids open ShopxqActivity for it
        JsonObject seller = new JsonObject();
        seller.add("shopId", product.get("shop_id"));
        seller.add("shopZid", product.get("shop_id"));
        seller.add("shopName", shop.get("name"));
        seller.add("area", shop.get("address"));
        seller.add("tel", shop.get("phone"));
        result.add("sellerShop", seller);
        JsonObject details = find("productDetails", "product_id", productId);
        if (details != null) {
            for (String field : new String[]{"product_ad", "market_price", "discount", "is_flag", "is_app_price", "app_price",
                    "must_buy", "limit_buy", "is_post", "postage", "introduce", "carousel", "sale_per", "oversea"}) {
                result.add(field, details.get(field));
            }
        }
        return result;
    }

    static JsonObject favourite(String uid, String productId) {
        for (JsonElement element : list("favourites")) {
            JsonObject favourite = element.getAsJsonObject();
            if (favourite.get("uid").getAsString().equals(uid) && favourite.get("product_id").getAsString().equals(productId)) {
                return favourite;
            }
        }
        return null;
    }

    /** A service of data.json's serviceproducts, else a product of its products. */
    static JsonObject productOrService(String id) {
        JsonObject product = find("serviceproducts", "id", id);
        return product == null ? find("products", "id", id) : product;
    }

    /** 商品详情 of a product (or a service) of data.json. */
    @ShopServer.Path("product/getProductDetail")
    public Object productDetail(ShopServer.Call call) {
        JsonObject product = productOrService(call.param("product_id"));
        if (product == null) {
            return fail(4002, "商品不存在");
        }
        return ok(product(product, call.param("uid")));
    }

    /** The product's SKU groups and SKUs (none for a product without details). */
    @ShopServer.Path("product/getGoodsSkuAttri")
    public Object goodsSkuAttri(ShopServer.Call call) {
        JsonObject details = find("productDetails", "product_id", call.param("product_id"));
        JsonObject attributes = new JsonObject();
        attributes.add("sku_name_list", details == null ? new JsonArray() : details.get("sku_name_list"));
        attributes.add("sku_list", details == null ? new JsonArray() : details.get("sku_list"));
        return ok(attributes);
    }

    /** The product's parameters. */
    @ShopServer.Path("product/getProductProperty")
    public Object productProperty(ShopServer.Call call) {
        JsonObject details = find("productDetails", "product_id", call.param("product_id"));
        return ok(details == null ? new JsonArray() : details.get("properties"));
    }

    /** The service promises shown with every product. */
    @ShopServer.Path("product/getProductPromise")
    public Object productPromise(ShopServer.Call call) {
        return ok(list("productPromises"));
    }

    /** The shops selling the product: the shop of data.json that has it. */
    @ShopServer.Path("shop/getSellerShopSonInfo")
    public Object sellerShopSonInfo(ShopServer.Call call) {
        return ok(sellerShopSons(call.param("product_id"), call));
    }

    /** The product's (or service's) shop, with its distance in km from the user's place (uxpoint, uypoint) when the request carries it. */
    static JsonArray sellerShopSons(String productId, ShopServer.Call call) {
        JsonArray shops = new JsonArray();
        JsonObject product = productOrService(productId);
        if (product != null) {
            JsonObject shop = find("shops", "id", product.get("shop_id").getAsString());
            JsonObject son = new JsonObject();
            son.add("shop_zid", shop.get("id"));
            son.add("shop_name", shop.get("name"));
            son.add("area", shop.get("address"));
            son.addProperty("store", "1");
            son.addProperty("trip", "0");
            if (!call.param("uxpoint").isEmpty()) {
                son.addProperty("distance", distance(shop, Double.parseDouble(call.param("uxpoint")), Double.parseDouble(call.param("uypoint"))));
            }
            shops.add(son);
        }
        return shops;
    }

    /**
     * 商品详情 of the product page ShopxqActivity (pid, uid): the product (or the service of
     * serviceproducts) as getProductDetail gives it, with its SKUs (sku: id, name of its items,
     * stock), the shop that sells it (shoplist, with its distance from uxpoint, uypoint), its
     * parameters (attribute), the promises, its shop's coupons (coupon, with their add_time and end_time) and no promotions (huodong).
     */
    @ShopServer.Path("index/shoppingXq")
    public Object shoppingXq(ShopServer.Call call) {
        JsonObject product = productOrService(call.param("pid"));
        if (product == null) {
            return fail(4002, "商品不存在");
        }
        JsonObject data = product(product, call.param("uid"));
        JsonObject details = find("productDetails", "product_id", call.param("pid"));
        JsonArray skus = new JsonArray();
        for (JsonElement element : details.getAsJsonArray("sku_list")) {
            JsonObject sku = new JsonObject();
            sku.add("sku_id", element.getAsJsonObject().get("sku_id"));
            StringBuilder name = new StringBuilder();
            for (JsonElement item : element.getAsJsonObject().getAsJsonArray("items")) {
                name.append(name.length() == 0 ? "" : " ").append(item.getAsString());
            }
            sku.addProperty("sku_name", name.toString());
            sku.addProperty("inventory", element.getAsJsonObject().get("inventory").getAsString());
            skus.add(sku);
        }
        JsonArray coupons = new JsonArray();
        for (JsonElement element : list("offeredcoupons")) {
            JsonObject offered = element.getAsJsonObject();
            if (offered.get("shop_id").equals(product.get("shop_id"))) {
                JsonObject coupon = new JsonObject();
                coupon.add("id", offered.get("coupon_id"));
                coupon.add("coupon_title", offered.get("mark"));
                for (String field : new String[]{"man", "price", "shop_id", "add_time", "end_time"}) {
                    coupon.add(field, offered.get(field));
                }
                coupons.add(coupon);
            }
        }
        data.add("sku", skus);
        data.add("shoplist", sellerShopSons(call.param("pid"), call));
        data.add("attribute", details.get("properties"));
        data.add("promise", list("productPromises"));
        data.add("coupon", coupons);
        data.add("huodong", new JsonArray());
        data.addProperty("store", 1);
        return ok(data);
    }

    /** One page (10 products, an empty page means the first) of a shop's products. */
    @ShopServer.Path("shop/getShopOtherProduct")
    public Object shopOtherProduct(ShopServer.Call call) {
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        JsonArray products = new JsonArray();
        int index = 0;
        for (JsonElement element : list("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("shop_id").getAsString().equals(call.param("shop_id")) && index++ / 10 == page - 1) {
                products.add(product(product, call.param("uid")));
            }
        }
        return ok(products);
    }

    /** Collects a product for the user, or lets it go when it is collected: answers "add" or "cancel". */
    @ShopServer.Path("user/Collectpro")
    public Object collectProduct(ShopServer.Call call) {
        if (call.user() == null) {
            return fail(4001, "请先登录");
        }
        String uid = call.user().get("uid").getAsString();
        JsonObject favourite = favourite(uid, call.param("product_id"));
        if (favourite != null) {
            list("favourites").remove(favourite);
            return ok("cancel");
        }
        favourite = new JsonObject();
        favourite.addProperty("uid", uid);
        favourite.addProperty("product_id", call.param("product_id"));
        list("favourites").add(favourite);
        return ok("add");
    }

    /** A shop of data.json as a brand shop: its name, logo, whether the user collected it, its products. */
    @ShopServer.Path("shop/getBrandShopDetail")
    public Object brandShopDetail(ShopServer.Call call) {
        JsonObject shop = find("shops", "id", call.param("shop_id"));
        if (shop == null) {
            return fail(4002, "无此店铺");
        }
        JsonObject detail = new JsonObject();
        detail.add("shopId", shop.get("id"));
        detail.add("shopName", shop.get("name"));
        detail.add("shopImg", find("nearShops", "shop_id", shop.get("id").getAsString()).get("shop_logo"));
        detail.addProperty("collect", favourite(call.param("uid"), "shop" + call.param("shop_id")) == null ? "0" : "1");
        JsonArray products = new JsonArray();
        for (JsonElement element : list("products")) {
            if (element.getAsJsonObject().get("shop_id").getAsString().equals(call.param("shop_id"))) {
                products.add(product(element.getAsJsonObject(), call.param("uid")));
            }
        }
        detail.add("pros", products);
        return ok(detail);
    }

    /** The coupons that a shop offers, each with its coupon_id also as "id", by which the shop pages claim it. */
    static JsonArray shopCoupons(String shopZid) {
        JsonArray coupons = new JsonArray();
        for (JsonElement element : list("offeredcoupons")) {
            JsonElement shopId = element.getAsJsonObject().get("shop_id");
            if (shopId != null && shopId.getAsString().equals(shopZid)) {
                JsonObject coupon = element.getAsJsonObject().deepCopy();
                coupon.add("id", coupon.get("coupon_id"));
                coupons.add(coupon);
            }
        }
        return coupons;
    }

    /**
     * A shop page (店铺详情, by shop_zid): name, logo, its offered coupons, its products, its promotions (huodong:
     * data.json's "shoppromotions", their name, type and picture), whether the user collected it; answered with
     * "status" as the shop pages read it.
     */
    @ShopServer.Path("shop/getShopSetertion")
    public Object shopSetertion(ShopServer.Call call) {
        JsonObject shop = find("shops", "id", call.param("shop_zid"));
        if (shop == null) {
            return fail(4002, "无此店铺");
        }
        JsonObject data = new JsonObject();
        data.add("shop_zid", shop.get("id"));
        data.add("shop_id", shop.get("id"));
        data.add("shop_name", shop.get("name"));
        data.add("shop_logo", find("nearShops", "shop_id", call.param("shop_zid")).get("shop_logo"));
        data.addProperty("bg_url", "");
        data.add("tel", shop.get("phone"));
        data.add("area", shop.get("address"));
        data.add("coupon", shopCoupons(call.param("shop_zid")));
        JsonArray products = new JsonArray();
        for (JsonElement element : list("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("shop_id").getAsString().equals(call.param("shop_zid"))) {
                products.add(gridItem(product, call.param("uid")));
            }
        }
        data.add("pros", products);
        JsonArray huodong = new JsonArray();
        for (JsonElement element : list("shoppromotions")) {
            JsonObject promotion = element.getAsJsonObject();
            if (promotion.get("shop_id").getAsString().equals(call.param("shop_zid"))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"promotion_name", "promotion_type", "promotion_img"}) {
                    item.add(field, promotion.get(field));
                }
                huodong.add(item);
            }
        }
        data.add("huodong", huodong);
        data.add("vip", new JsonArray());
        data.addProperty("youfei", "");
        data.addProperty("collect", favourite(call.param("uid"), "shop" + call.param("shop_zid")) == null ? "0" : "1");
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.add("data", data);
        return reply;
    }

    /** Collects the shop (shop_zid) for the user, or lets it go when it is collected. */
    @ShopServer.Path("user/Collectshop")
    public Object collectShop(ShopServer.Call call) {
        if (call.user() == null) {
            return fail(4001, "请先登录");
        }
        String uid = call.user().get("uid").getAsString();
        JsonObject favourite = favourite(uid, "shop" + call.param("shop_zid"));
        if (favourite != null) {
            list("favourites").remove(favourite);
            return okWithMsg("删除收藏成功");
        }
        favourite = new JsonObject();
        favourite.addProperty("uid", uid);
        favourite.addProperty("product_id", "shop" + call.param("shop_zid"));
        list("favourites").add(favourite);
        return okWithMsg("收藏成功");
    }

    /** A shop's goods product as its grids read it (shop/getShopSetertion, index/getShopPro): the product with its stock and its two corner marks (pt). */
    private static JsonObject gridItem(JsonObject product, String uid) {
        JsonObject item = product(product, uid);
        item.addProperty("is_flag", "N");
        item.add("inventory", product.get("stock"));
        item.add("pt", MsdPaths.marks(product));
        if (!item.has("discount")) {
            item.addProperty("discount", "10"); // no details: sold at full price (10 折)
        }
        return item;
    }

    static java.util.Map<String, Object> okWithMsg(String msg) {
        java.util.Map<String, Object> reply = ok(null);
        reply.put("msg", msg);
        return reply;
    }

    /**
     * One page (pagenum a page) of a shop's products (shop_zid) whose name holds the keyword, by
     * price where asked ("1" rising, "2" falling), with the numbers of its service (is_flag Y) and
     * goods (N) products.
     */
    @ShopServer.Path("index/getShopPro")
    public Object shopProducts(ShopServer.Call call) {
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        int pageSize = call.param("pagenum").isEmpty() ? 10 : Integer.parseInt(call.param("pagenum"));
        JsonArray products = new JsonArray();
        java.util.List<JsonObject> matches = new java.util.ArrayList<>();
        for (JsonElement element : list("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("shop_id").getAsString().equals(call.param("shop_zid"))
                    && product.get("name").getAsString().contains(call.param("keyword"))) {
                matches.add(product);
            }
        }
        java.util.Comparator<JsonObject> byPrice = java.util.Comparator.comparingDouble(product -> product.get("price").getAsDouble());
        if ("1".equals(call.param("price"))) {
            matches.sort(byPrice);
        } else if ("2".equals(call.param("price"))) {
            matches.sort(byPrice.reversed());
        }
        int goods = matches.size();
        for (int index = (page - 1) * pageSize; index < goods && index < page * pageSize; index++) {
            JsonObject product = matches.get(index);
            products.add(gridItem(product, call.param("uid")));
        }
        JsonObject data = new JsonObject();
        data.add("pro", products);
        data.addProperty("is_flag_n", goods);
        data.addProperty("is_flag_y", 0);
        return ok(data);
    }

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
        page.addProperty("collect", user != null && favourite(user.get("uid").getAsString(), "shop" + id) != null ? 1 : 0);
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
     * only shops delivering free. Each with its pay-at-shop terms, its promotions (huodong: data.json's "nearpromotions"), its visits (光顾) and its products. No shop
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
            page.addProperty("distance", distance(shop, number(call.param("uxpoint")), number(call.param("uypoint"))));
            page.add("score", near.get("average_score"));
            page.add("visit", near.get("visit"));
            JsonArray huodong = new JsonArray();
            for (JsonElement promotion : list("nearpromotions")) {
                if (promotion.getAsJsonObject().get("shop_id").getAsString().equals(id)) {
                    huodong.add(promotion);
                }
            }
            page.add("huodong", huodong);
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
     * 母婴店铺信息 (shop_zid, uid): a shop of data.json with its delivery terms and service range (1 全国, 2 本市,
     * 3 周边) from "nearShops"; collect "200" when the user collected it.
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
        info.add("service_range", near.get("service_range"));
        info.addProperty("is_invoice", "1");
        info.addProperty("is_payol", "1");
        info.addProperty("collect", favourite(call.param("uid"), "shop" + shop.get("id").getAsString()) == null ? "0" : "200");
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
            shops.add(nearShop(all.get(i).getAsJsonObject()));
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
