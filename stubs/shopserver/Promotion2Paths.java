// Stand-in for the shop server's paths of the coupon center (领券王), the red packets' records and
// the topics: answered from data.json and from what earlier requests stored.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class Promotion2Paths {

    /** Page size of the lists. */
    private static final int PAGE = 10;

    /** The records of one page ("1" when not given) of a list. */
    static JsonArray page(JsonArray all, String page) {
        int from = ((page.isEmpty() ? 1 : Integer.parseInt(page)) - 1) * PAGE;
        JsonArray records = new JsonArray();
        for (int index = Math.max(from, 0); index < all.size() && index < from + PAGE; index++) {
            records.add(all.get(index));
        }
        return records;
    }

    /**
     * 领券王: without product_type the categories as tabs ({id, typename}); with one, a page of
     * data.json's "kingcoupons" of that category.
     */
    @ShopServer.Path("wapapi/getcoupons")
    public Object coupons(ShopServer.Call call) {
        JsonArray found = new JsonArray();
        if (call.param("product_type").isEmpty()) {
            for (JsonElement element : list("categories")) {
                JsonObject tab = new JsonObject();
                tab.addProperty("id", element.getAsJsonObject().get("id").getAsInt());
                tab.add("typename", element.getAsJsonObject().get("name"));
                found.add(tab);
            }
            return ok(found);
        }
        for (JsonElement element : list("kingcoupons")) {
            if (element.getAsJsonObject().get("product_type").getAsString().equals(call.param("product_type"))) {
                found.add(element);
            }
        }
        return ok(page(found, call.param("page")));
    }

    /**
     * 领取店铺优惠券: the user takes a coupon on offer (pid, of the shop shop_id; the coupon center's
     * or a shop's) into "coupons", once a coupon per user: data "1" and status 200 when taken.
     */
    @ShopServer.Path("shop/useCoupon")
    public Object useCoupon(ShopServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return fail(4004, "请先登录");
        }
        JsonObject offered = find("kingcoupons", "coupon_id", call.param("pid"));
        if (offered == null) {
            offered = find("offeredcoupons", "coupon_id", call.param("pid"));
        }
        if (offered == null || !offered.get("shop_id").getAsString().equals(call.param("shop_id"))) {
            return withStatus(fail(4002, "优惠券不存在"));
        }
        String uid = user.get("uid").getAsString();
        for (JsonElement element : list("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.has("coupon_id") && coupon.get("coupon_id").getAsString().equals(call.param("pid"))
                    && coupon.get("uid").getAsString().equals(uid)) {
                return withStatus(fail(4000, "您已经领取过该优惠券"));
            }
        }
        JsonObject coupon = offered.deepCopy();
        coupon.addProperty("uid", uid);
        list("coupons").add(coupon);
        Map<String, Object> reply = ok("1");
        reply.put("msg", "领取成功");
        return withStatus(reply);
    }

    /** The reply's code also as "status", which the shop screens read; a refusal's data "0" (the app's string replies need one). */
    private static Map<String, Object> withStatus(Map<String, Object> reply) {
        reply.put("status", reply.get("code"));
        reply.putIfAbsent("data", "0");
        return reply;
    }
}
