// Stand-in for the shop server's paths of a coupon's use: a coupon of the user's applied to cart
// items, and the goods a coupon is spent on; answered from data.json and from what earlier requests stored.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class CouponPaths {

    /**
     * 使用优惠券: the user's unused coupon (coupon_id, or ids "id:") on the cart items of cart_ids
     * (':' separated): state "OK" with the coupon's price (what the settlement takes off) when the
     * items of its shop reach its "man", else "ERROR" with info.
     */
    @ShopServer.Path("user/useMyconpon2")
    public Object useCoupon(ShopServer.Call call) {
        String id = call.param("coupon_id").isEmpty() ? call.param("ids").replace(":", "") : call.param("coupon_id");
        JsonObject coupon = held(call.param("uid"), id);
        JsonObject data = new JsonObject();
        if (coupon == null) {
            data.addProperty("state", "ERROR");
            data.addProperty("info", "优惠券不存在");
            return ok(data);
        }
        List<String> cartIds = Arrays.asList(call.param("cart_ids").split(":"));
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement element : list("cart")) {
            JsonObject item = element.getAsJsonObject();
            if (text(item, "uid").equals(call.param("uid")) && cartIds.contains(text(item, "cart_id"))
                    && (text(coupon, "shop_id").isEmpty() || text(coupon, "shop_id").equals(text(item, "shop_id")))) {
                sum = sum.add(new BigDecimal(text(item, "price")).multiply(new BigDecimal(text(item, "buynums"))));
            }
        }
        String man = text(coupon, "man").isEmpty() ? "0" : text(coupon, "man");
        if (sum.signum() == 0 || sum.compareTo(new BigDecimal(man)) < 0) {
            data.addProperty("state", "ERROR");
            data.addProperty("info", "未满" + man + "元，不能使用该优惠券");
        } else {
            data.addProperty("state", "OK");
            data.addProperty("price", text(coupon, "price"));
        }
        return ok(data);
    }

    /** The user's coupon of that id that is neither used nor expired, or null. */
    static JsonObject held(String uid, String id) {
        JsonObject coupon = null;
        for (JsonElement element : list("coupons")) {
            JsonObject mine = element.getAsJsonObject();
            if (text(mine, "uid").equals(uid) && text(mine, "coupon_id").equals(id)
                    && !mine.has("used") && !mine.has("expired")) {
                coupon = mine;
            }
        }
        return coupon;
    }

    /**
     * The goods of a coupon on offer (coupon_id): its product, else its shop's products; banner: their
     * shops as brands {id, brands_name}; data: those in stock, data_no: those sold out (of brands_id when given).
     */
    @ShopServer.Path("index/getProByCouponId")
    public Object goods(ShopServer.Call call) {
        JsonObject coupon = find("kingcoupons", "coupon_id", call.param("coupon_id"));
        coupon = coupon == null ? find("offeredcoupons", "coupon_id", call.param("coupon_id")) : coupon;
        JsonArray banner = new JsonArray();
        JsonArray data = new JsonArray();
        JsonArray soldOut = new JsonArray();
        for (JsonElement element : coupon == null ? new JsonArray() : list("products")) {
            JsonObject product = element.getAsJsonObject();
            String shopId = text(product, "shop_id");
            boolean applies = text(coupon, "Product_id").isEmpty() ? shopId.equals(text(coupon, "shop_id"))
                    : text(product, "id").equals(text(coupon, "Product_id"));
            if (!applies) {
                continue;
            }
            JsonObject brand = new JsonObject();
            brand.addProperty("id", shopId);
            brand.add("brands_name", find("shops", "id", shopId).get("name"));
            if (!banner.contains(brand)) {
                banner.add(brand);
            }
            if (!call.param("brands_id").isEmpty() && !call.param("brands_id").equals(shopId)) {
                continue;
            }
            JsonObject good = new JsonObject();
            good.add("product_id", product.get("id"));
            good.add("product_name", product.get("name"));
            good.addProperty("is_app_price", "N");
            good.add("vip_price", product.get("price"));
            JsonObject details = find("productDetails", "product_id", text(product, "id"));
            good.add("market_price", details == null ? product.get("price") : details.get("market_price"));
            good.addProperty("discount", details == null || text(details, "discount").isEmpty() ? "10" : text(details, "discount")); // 10: full price
            good.add("mastermap", product.get("image"));
            good.add("shop_id", product.get("shop_id"));
            good.add("total", product.get("stock"));
            good.addProperty("is_app", "Y");
            (product.get("stock").getAsInt() > 0 ? data : soldOut).add(good);
        }
        Map<String, Object> reply = ok(data);
        reply.put("banner", banner);
        reply.put("data_no", soldOut);
        return reply;
    }

    /** A field of a record as text, "" when it is missing or null. */
    private static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
