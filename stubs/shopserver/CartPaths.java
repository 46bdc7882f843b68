// Stand-in for the shop server's cart paths: the user's cart (the "cart" list that addCart fills) by
// shop, the total of chosen items, deleting items, changing an item's count within the stock or its
// promotion, and the settlement's confirmation of chosen items (the order itself is made by home/order/commitO).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class CartPaths {

    /**
     * The user's cart items grouped by shop, each item with its SKU's (else its product's) stock; totalPro: the number of
     * items; shops: their shop ids, promos: each shop's promotions, fee: the items' sum as total_fee and as pay_fee
     * (no promotion's reduction is held); oversea "Y" when an item is bought abroad (productDetails' oversea), else "";
     * userinfo the user's certified identity ("" before user/certification).
     */
    @ShopServer.Path("home/cart/index")
    public Object index(ShopServer.Call call) {
        JsonArray shops = new JsonArray();
        JsonArray shopIds = new JsonArray();
        JsonObject promos = new JsonObject();
        BigDecimal total = BigDecimal.ZERO;
        boolean oversea = false;
        int number = 0;
        for (JsonObject item : items(call.param("uid"), null)) {
            total = total.add(sum(item));
            oversea |= "Y".equals(item.get("oversea").getAsString());
            JsonObject shop = null;
            for (JsonElement element : shops) {
                if (element.getAsJsonObject().get("shop_id").getAsString().equals(item.get("shop_id").getAsString())) {
                    shop = element.getAsJsonObject();
                }
            }
            if (shop == null) {
                shop = new JsonObject();
                shop.add("shop_id", item.get("shop_id"));
                shop.add("shop_name", item.get("shop_name"));
                shop.add("goods", new JsonArray());
                shops.add(shop);
                shopIds.add(item.get("shop_id").getAsString());
                promos.add(item.get("shop_id").getAsString(), promotions(item.get("shop_id").getAsString()));
            }
            shop.getAsJsonArray("goods").add(item);
            number += item.get("buynums").getAsInt();
        }
        JsonObject cart = new JsonObject();
        cart.add("cart", shops);
        cart.addProperty("totalPro", number);
        cart.add("shops", shopIds);
        cart.add("promos", promos);
        JsonObject fee = new JsonObject();
        fee.addProperty("total_fee", total);
        fee.addProperty("pay_fee", total);
        cart.add("fee", fee);
        cart.addProperty("oversea", oversea ? "Y" : "");
        JsonObject account = find("accounts", "uid", call.param("uid"));
        cart.addProperty("userinfo", account != null && account.has("identity") ? account.get("identity").getAsString() : "");
        return ok(cart);
    }

    /**
     * A shop's promotions (data.json's "shoppromotions") as the cart's promotion dialog reads them:
     * reduce_why 1 for the whole shop (place 全店), else 2; canyu and product_ids (a JSON array as text)
     * the promotion's product ids.
     */
    private static JsonArray promotions(String shopId) {
        JsonArray promotions = new JsonArray();
        for (JsonElement element : list("shoppromotions")) {
            JsonObject promotion = element.getAsJsonObject().deepCopy();
            if (promotion.get("shop_id").getAsString().equals(shopId)) {
                JsonArray canyu = new JsonArray();
                for (String id : promotion.get("product_ids").getAsString().split(",")) {
                    canyu.add(id);
                }
                promotion.addProperty("reduce_why", "全店".equals(promotion.get("place").getAsString()) ? "1" : "2");
                promotion.add("canyu", canyu);
                promotion.addProperty("product_ids", canyu.toString());
                promotions.add(promotion);
            }
        }
        return promotions;
    }

    /** Sets the promotion (promotion_id) of the user's cart item cart_id, which the cart then answers as its promo. */
    @ShopServer.Path("home/cart/changePromo")
    public Object changePromo(ShopServer.Call call) {
        JsonObject item = find("cart", "cart_id", call.param("cart_id"));
        if (item == null || !item.get("uid").getAsString().equals(call.param("uid"))
                || find("shoppromotions", "promotion_id", call.param("promotion_id")) == null) {
            return fail(4002, "商品不在购物车中");
        }
        item.addProperty("promotion_id", call.param("promotion_id"));
        return ok(item.get("promotion_id"));
    }

    /** The sum of the cart items named in cart_ids (':' separated): price times count. */
    @ShopServer.Path("home/cart/total")
    public Object total(ShopServer.Call call) {
        BigDecimal total = BigDecimal.ZERO;
        int number = 0;
        for (JsonObject item : items(null, call.param("cart_ids"))) {
            total = total.add(sum(item));
            number += item.get("buynums").getAsInt();
        }
        JsonObject fee = new JsonObject();
        fee.addProperty("num", number);
        fee.addProperty("totalFee", total);
        fee.addProperty("endFee", total);
        return ok(fee);
    }

    /** Removes the user's cart items named in cart_ids (':' separated). */
    @ShopServer.Path("home/cart/delCarts")
    public Object delete(ShopServer.Call call) {
        List<JsonObject> items = items(call.param("uid"), call.param("cart_ids"));
        if (items.isEmpty()) {
            return fail(4001, "请选择商品");
        }
        for (JsonObject item : items) {
            list("cart").remove(find("cart", "cart_id", item.get("cart_id").getAsString()));
        }
        return ok(items.size());
    }

    /** Sets the count of the user's cart item to buy_num, from 1 up to its stock (its SKU's, else its product's). */
    @ShopServer.Path("home/cart/checknum")
    public Object changeNumber(ShopServer.Call call) {
        JsonObject item = find("cart", "cart_id", call.param("cart_id"));
        if (item == null || !item.get("uid").getAsString().equals(call.param("uid"))) {
            return fail(4002, "商品不在购物车中");
        }
        int number = Integer.parseInt(call.param("buy_num"));
        int stock = stock(item);
        if (number < 1 || number > stock) {
            return fail(4006, "库存不足");
        }
        item.addProperty("buynums", number);
        JsonObject inventory = new JsonObject();
        inventory.addProperty("inventory", stock);
        return ok(inventory);
    }

    /**
     * The settlement of the user's cart items named in cart_ids (':' separated): the user's addresses,
     * the goods, each shop's postage (none) and total, the goods' sum, the user's balance; code 0 with a
     * message when none of them is in the cart.
     */
    @ShopServer.Path("home/order/confirm")
    public Object confirm(ShopServer.Call call) {
        List<JsonObject> items = items(call.param("uid"), call.param("cart_ids"));
        if (items.isEmpty()) {
            return fail(0, "请选择商品");
        }
        JsonArray addresses = new JsonArray();
        for (JsonElement element : list("addresses")) {
            if (element.getAsJsonObject().get("uid").getAsString().equals(call.param("uid"))) {
                addresses.add(element);
            }
        }
        JsonArray goods = new JsonArray();
        JsonObject posts = new JsonObject();
        JsonObject totals = new JsonObject();
        BigDecimal total = BigDecimal.ZERO;
        StringBuilder shopIds = new StringBuilder();
        for (JsonObject item : items) {
            JsonObject line = item.deepCopy();
            line.add("market_price", item.get("vip_price"));
            goods.add(line);
            String shopId = item.get("shop_id").getAsString();
            BigDecimal shopTotal = totals.has(shopId) ? totals.get(shopId).getAsBigDecimal() : BigDecimal.ZERO;
            if (!totals.has(shopId)) {
                shopIds.append(shopId).append(',');
            }
            totals.addProperty(shopId, shopTotal.add(sum(item)));
            posts.addProperty(shopId, 0);
            total = total.add(sum(item));
        }
        JsonObject account = find("accounts", "uid", call.param("uid"));
        JsonObject product = new JsonObject();
        product.add("goods", goods);
        JsonObject data = new JsonObject();
        data.add("addr", addresses);
        data.add("product", product);
        data.add("shoppost", posts);
        data.add("shoptotal", totals);
        data.addProperty("goodsPrice", total);
        data.addProperty("posts", 0);
        data.addProperty("feePost", "0");
        data.addProperty("promoFee", "0");
        data.addProperty("promotions", 0);
        data.addProperty("valid", account == null ? "0.00" : account.get("balance").getAsString());
        data.addProperty("endFee", total);
        data.addProperty("shop_zid_commit", shopIds.toString());
        return ok(data);
    }

    /** The cart items (of the user, when given; of the ids, when given) as the cart shows them. */
    private static List<JsonObject> items(String uid, String cartIds) {
        List<String> ids = new ArrayList<>();
        if (cartIds != null) {
            for (String id : cartIds.split(":")) {
                ids.add(id.trim());
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : list("cart")) {
            JsonObject cart = element.getAsJsonObject();
            if ((uid == null || cart.get("uid").getAsString().equals(uid))
                    && (cartIds == null || ids.contains(cart.get("cart_id").getAsString()))) {
                JsonObject shop = find("shops", "id", cart.get("shop_id").getAsString());
                JsonObject item = cart.deepCopy();
                item.addProperty("shop_name", shop == null ? "" : shop.get("name").getAsString());
                item.add("vip_price", cart.get("price"));
                item.addProperty("sku_name", skuName(cart));
                int stock = stock(cart);
                item.addProperty("inventory", stock);
                item.addProperty("status", stock > 0 ? "3" : "2");
                if (cart.has("promotion_id")) {
                    JsonObject promo = new JsonObject();
                    promo.add("id", cart.get("promotion_id"));
                    item.add("promo", promo);
                }
                JsonObject details = find("productDetails", "product_id", cart.get("product_id").getAsString());
                item.addProperty("oversea", details != null ? details.get("oversea").getAsString() : "N");
                item.addProperty("is_app_price", details != null ? details.get("is_app_price").getAsString() : "N");
                if ("Y".equals(item.get("is_app_price").getAsString())) {
                    item.add("app_price", details.get("app_price"));
                }
                found.add(item);
            }
        }
        return found;
    }

    /** The cart item's SKU of its productDetails' sku_list (as the product page's sheet offers them), null for none. */
    private static JsonObject sku(JsonObject cart) {
        JsonObject details = find("productDetails", "product_id", cart.get("product_id").getAsString());
        for (JsonElement sku : details != null && details.has("sku_list") ? details.getAsJsonArray("sku_list") : new JsonArray()) {
            if (sku.getAsJsonObject().get("sku_id").getAsString().equals(cart.get("sku_id").getAsString())) {
                return sku.getAsJsonObject();
            }
        }
        return null;
    }

    /** The values of the cart item's SKU, "" for none. */
    static String skuName(JsonObject cart) {
        JsonObject sku = sku(cart);
        return sku == null ? "" : String.join(" ", new com.google.gson.Gson().fromJson(sku.get("items"), String[].class));
    }

    /** The stock of the cart item's SKU, else of its product. */
    private static int stock(JsonObject cart) {
        JsonObject sku = sku(cart);
        if (sku != null) {
            return sku.get("inventory").getAsInt();
        }
        JsonObject product = find("products", "id", cart.get("product_id").getAsString());
        return product == null || !product.has("stock") ? 0 : product.get("stock").getAsInt();
    }

    private static BigDecimal sum(JsonObject item) {
        return new BigDecimal(item.get("price").getAsString()).multiply(new BigDecimal(item.get("buynums").getAsInt()));
    }
}
