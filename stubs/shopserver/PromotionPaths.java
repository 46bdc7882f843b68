// Stand-in for the shop server's paths of the promotions: red packets, coupons, shake and check-in.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class PromotionPaths {

    /** The pay channels of the app's red packet pay codes (1 alipay, 2 wx, 3 wechat, 4 alipay_wap). */
    private static final String[] CHANNELS = {"", "alipay", "wx", "wx", "alipay_wap"};

    /**
     * A red packet sent by the logged-in user: stored unpaid with its type, total and count; the
     * reply holds its id and the charge (amount in cents) for the pay screen.
     */
    @ShopServer.Path("Home/RedPacket/grantPacket")
    public Object grantPacket(ShopServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return fail(4004, "无相关用户信息");
        }
        if (call.param("red_money").isEmpty() || call.param("red_count").isEmpty() || call.param("red_type").isEmpty()) {
            return fail(4001, "缺少必要参数");
        }
        int channel = Integer.parseInt(call.param("channel"));
        JsonObject packet = new JsonObject();
        packet.addProperty("red_id", String.valueOf(list("sentpackets").size() + 1));
        packet.add("uid", user.get("uid"));
        packet.addProperty("red_type", call.param("red_type"));
        packet.addProperty("red_money", call.param("red_money"));
        packet.addProperty("red_count", Integer.parseInt(call.param("red_count")));
        packet.addProperty("paid", false);
        list("sentpackets").add(packet);
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_red_" + packet.get("red_id").getAsString());
        charge.addProperty("object", "charge");
        charge.addProperty("channel", channel > 0 && channel < CHANNELS.length ? CHANNELS[channel] : "");
        charge.addProperty("amount", new BigDecimal(call.param("red_money")).movePointRight(2).intValue());
        charge.addProperty("order_no", "red" + packet.get("red_id").getAsString());
        charge.addProperty("paid", false);
        JsonObject pay = new JsonObject();
        pay.add("red_id", packet.get("red_id"));
        pay.add("ch", charge);
        return ok(pay);
    }

    /** Page size of the coupon lists. */
    private static final int PAGE = 10;

    /**
     * The coupons on offer (data.json's "offeredcoupons") of a type ("2" new users), each with its
     * shop's name, 10 a page from page 1.
     */
    @ShopServer.Path("user/reminds")
    public Object reminds(ShopServer.Call call) {
        JsonArray offered = new JsonArray();
        for (JsonElement coupon : list("offeredcoupons")) {
            if (call.param("type").isEmpty() || coupon.getAsJsonObject().get("type").getAsString().equals(call.param("type"))) {
                JsonObject named = coupon.getAsJsonObject().deepCopy();
                named.add("shop_name", find("shops", "id", named.get("shop_id").getAsString()).get("name"));
                offered.add(named);
            }
        }
        return ok(page(offered, call.param("page")));
    }

    /** The records of one page ("1" when not given) of a list. */
    private static JsonArray page(JsonArray all, String page) {
        int from = ((page.isEmpty() ? 1 : Integer.parseInt(page)) - 1) * PAGE;
        JsonArray records = new JsonArray();
        for (int index = Math.max(from, 0); index < all.size() && index < from + PAGE; index++) {
            records.add(all.get(index));
        }
        return records;
    }

    /**
     * A user takes an offered coupon (pid, of the shop shop_id) into "coupons": once a coupon per
     * user; data 200 when taken, else 0 with the reason.
     */
    @ShopServer.Path("user/useYouhui")
    public Object useYouhui(ShopServer.Call call) {
        JsonObject offered = find("offeredcoupons", "coupon_id", call.param("pid"));
        java.util.Map<String, Object> reply = ok(0);
        if (find("users", "uid", call.param("uid")) == null) {
            reply.put("msg", "请先登录");
        } else if (offered == null || !offered.get("shop_id").getAsString().equals(call.param("shop_id"))) {
            reply.put("msg", "优惠券不存在");
        } else if (userCoupon(call.param("uid"), call.param("pid")) != null) {
            reply.put("msg", "您已经领取过该优惠券");
        } else {
            JsonObject coupon = offered.deepCopy();
            coupon.addProperty("uid", call.param("uid"));
            list("coupons").add(coupon);
            reply.put("data", 200);
            reply.put("msg", "领取成功");
        }
        return reply;
    }

    /** The user's coupon of that offered coupon id, or null. */
    private static JsonObject userCoupon(String uid, String couponId) {
        for (JsonElement element : list("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.has("coupon_id") && coupon.get("coupon_id").getAsString().equals(couponId)
                    && coupon.get("uid").getAsString().equals(uid)) {
                return coupon;
            }
        }
        return null;
    }
}
