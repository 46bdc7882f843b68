// Stand-in for the shop server's paths of the promotions: red packets, coupons, shake and check-in.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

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

    /** A user takes a general coupon (pid, data.json's "generalcoupons", good in every shop) into "coupons", once a coupon per user. */
    @ShopServer.Path("user/useYouhuiGeneral")
    public Object useYouhuiGeneral(ShopServer.Call call) {
        JsonObject general = find("generalcoupons", "coupon_id", call.param("pid"));
        if (find("users", "uid", call.param("uid")) == null) {
            return fail(4004, "请先登录");
        } else if (general == null) {
            return fail(4002, "优惠券不存在");
        } else if (userCoupon(call.param("uid"), call.param("pid")) != null) {
            return fail(4000, "您已经领取过该优惠券");
        }
        JsonObject coupon = general.deepCopy();
        coupon.addProperty("uid", call.param("uid"));
        list("coupons").add(coupon);
        java.util.Map<String, Object> reply = ok(200);
        reply.put("msg", "领取成功");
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

    /** The shakes that the user made today. */
    private static int shakesToday(String uid) {
        int count = 0;
        for (JsonElement element : list("shakes")) {
            JsonObject shake = element.getAsJsonObject();
            if (shake.get("uid").getAsString().equals(uid) && shake.get("day").getAsString().equals(LocalDate.now().toString())) {
                count++;
            }
        }
        return count;
    }

    /** The shakes left to the user today: data.json's "shakesettings.timesPerDay" less today's shakes. */
    private static int shakesLeft(String uid) {
        return list("shakesettings").get(0).getAsJsonObject().get("timesPerDay").getAsInt() - shakesToday(uid);
    }

    /** 摇一摇次数: the shakes left today. */
    @ShopServer.Path("Shake/getTimes")
    public Object shakeTimes(ShopServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return fail(4004, "无相关用户信息");
        }
        JsonObject times = new JsonObject();
        times.addProperty("times", String.valueOf(shakesLeft(user.get("uid").getAsString())));
        return ok(times);
    }

    /**
     * 摇一摇: while shakes are left today, the user's n-th shake gets data.json's n-th
     * "shakeprizes" entry (round); a prize with a label (coupon, red packet...) is kept in
     * "shakewins", the user's prize records. The reply holds the prize and the shakes left.
     */
    @ShopServer.Path("Shake/yao")
    public Object shake(ShopServer.Call call) {
        JsonObject user = find("users", "uid", call.param("uid"));
        if (user == null) {
            return fail(4004, "无相关用户信息");
        }
        String uid = call.param("uid");
        if (shakesLeft(uid) <= 0) {
            return fail(4006, "今天的摇一摇次数已用完");
        }
        int made = 0;
        for (JsonElement element : list("shakes")) {
            made += element.getAsJsonObject().get("uid").getAsString().equals(uid) ? 1 : 0;
        }
        JsonObject prize = list("shakeprizes").get(made % list("shakeprizes").size()).getAsJsonObject();
        JsonObject shake = new JsonObject();
        shake.addProperty("uid", uid);
        shake.addProperty("day", LocalDate.now().toString());
        list("shakes").add(shake);
        if (!prize.get("label").getAsString().isEmpty()) {
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            JsonObject win = new JsonObject();
            win.addProperty("id", String.valueOf(list("shakewins").size() + 1));
            win.addProperty("aid", uid);
            win.add("prizeid", prize.get("pid"));
            win.addProperty("time", now);
            win.add("type", prize.get("label"));
            win.addProperty("praisename", prize.get("label").getAsString() + prize.get("nominal").getAsString() + "元");
            win.add("img", prize.get("icon"));
            win.addProperty("state", "0");
            win.addProperty("begin_time", now);
            win.addProperty("end_time", LocalDate.now().plusDays(30).toString());
            list("shakewins").add(win);
        }
        JsonObject reply = prize.deepCopy();
        reply.remove("label");
        reply.add("nickname", user.get("nickname"));
        reply.add("headimg", user.get("imageurl"));
        reply.addProperty("number", String.valueOf(shakesLeft(uid)));
        return ok(reply);
    }

    /** 中奖记录: the user's prizes, newest first, 10 a page; a page past the last is refused. */
    @ShopServer.Path("shake/getShakeList")
    public Object shakeWins(ShopServer.Call call) {
        JsonArray wins = new JsonArray();
        for (JsonElement element : list("shakewins")) {
            if (element.getAsJsonObject().get("aid").getAsString().equals(call.param("uid"))) {
                wins.add(element);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int index = wins.size() - 1; index >= 0; index--) {
            newestFirst.add(wins.get(index));
        }
        JsonArray page = page(newestFirst, call.param("page"));
        if (page.size() == 0 && !"1".equals(call.param("page"))) {
            return fail(4000, "没有更多记录了");
        }
        return ok(page);
    }

    /**
     * 猜你喜欢: without product_type the categories as tabs ({id, typename}); with one, a page of
     * that category's products as grid items (price, stock as total, its details' discount).
     */
    @ShopServer.Path("user/guessULike")
    public Object guessULike(ShopServer.Call call) {
        JsonArray items = new JsonArray();
        if (call.param("product_type").isEmpty()) {
            for (JsonElement element : list("categories")) {
                JsonObject tab = new JsonObject();
                tab.addProperty("id", element.getAsJsonObject().get("id").getAsInt());
                tab.add("typename", element.getAsJsonObject().get("name"));
                items.add(tab);
            }
            return ok(items);
        }
        for (JsonElement element : list("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("category_id").getAsString().equals(call.param("product_type"))) {
                JsonObject item = new JsonObject();
                item.add("product_id", product.get("id"));
                item.add("product_name", product.get("name"));
                item.add("discount", find("productDetails", "product_id", product.get("id").getAsString()).get("discount"));
                item.addProperty("is_app_price", "N");
                item.add("vip_price", product.get("price"));
                item.add("market_price", product.get("price"));
                item.add("mastermap", product.get("image"));
                item.add("shop_id", product.get("shop_id"));
                item.add("total", product.get("stock"));
                item.addProperty("is_app", "N");
                items.add(item);
            }
        }
        return ok(page(items, call.param("page")));
    }

    /**
     * Opening the day's red envelope: the user of the uid gets the points of data.json's
     * "promotions.envelopePoints" once a day, kept among the user's point records (积分, 积分明细);
     * a second opening on the same day gets nothing.
     */
    @ShopServer.Path("user/hyrecordsh")
    public Object openEnvelope(ShopServer.Call call) {
        JsonObject user = find("users", "uid", call.param("uid"));
        if (user == null) {
            return fail(4004, "无相关用户信息");
        }
        String day = LocalDate.now().toString();
        for (JsonElement opened : list("envelopes")) {
            JsonObject envelope = opened.getAsJsonObject();
            if (envelope.get("uid").getAsString().equals(call.param("uid")) && envelope.get("day").getAsString().equals(day)) {
                return fail(4000, "今天的红包已经领过了");
            }
        }
        int points = list("promotions").get(0).getAsJsonObject().get("envelopePoints").getAsInt();
        JsonObject envelope = new JsonObject();
        envelope.addProperty("uid", call.param("uid"));
        envelope.addProperty("day", day);
        envelope.addProperty("points", points);
        list("envelopes").add(envelope);
        JsonObject record = new JsonObject();
        record.addProperty("uid", call.param("uid"));
        record.addProperty("action", "1");
        record.addProperty("type_name", "红包");
        record.addProperty("content", "每日红包");
        record.addProperty("point_num", String.valueOf(points));
        record.addProperty("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        list("pointrecords").add(record);
        java.util.Map<String, Object> reply = ok(envelope);
        reply.put("msg", "打开红包成功，获得" + points + "积分");
        return reply;
    }
}
