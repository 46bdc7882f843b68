// Stand-in for the shop server's paths of the promotions: red packets, coupons, shake and check-in;
// the coupon center (领券王), the red packets' records and the topics: answered from data.json and
// from what earlier requests stored.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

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

    /** Page size of the lists. */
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

    /** 聊天联系人信息 of a user by username: nickname and picture. */
    @ShopServer.Path("User/getUserInfoByUserName")
    public Object contactInfo(ShopServer.Call call) {
        JsonObject user = find("users", "username", call.param("username"));
        if (user == null) {
            return fail(4004, "无相关用户信息");
        }
        JsonObject info = new JsonObject();
        info.add("nickname", user.get("nickname"));
        info.add("imageurl", user.get("imageurl"));
        return ok(info);
    }

    /** The shares already taken of a red packet. */
    private static JsonArray grabs(String redId) {
        JsonArray grabs = new JsonArray();
        for (JsonElement element : list("packetgrabs")) {
            if (element.getAsJsonObject().get("red_id").getAsString().equals(redId)) {
                grabs.add(element);
            }
        }
        return grabs;
    }

    /**
     * 抢红包: a paid packet with shares left gives the user one share, once a user: a fixed packet
     * (type 1) its total divided by its count, a random one (type 2) a random part of what is left
     * (the last share all of it). The data is the amount taken.
     */
    @ShopServer.Path("Home/RedPacket/grabPacket")
    public Object grabPacket(ShopServer.Call call) {
        JsonObject user = call.user();
        JsonObject packet = find("sentpackets", "red_id", call.param("red_id"));
        if (user == null) {
            return refused(4004, "无相关用户信息");
        }
        if (packet == null || !packet.get("paid").getAsBoolean()) {
            return refused(4002, "红包不存在");
        }
        JsonArray grabs = grabs(packet.get("red_id").getAsString());
        BigDecimal left = new BigDecimal(packet.get("red_money").getAsString());
        for (JsonElement element : grabs) {
            if (element.getAsJsonObject().get("uid").equals(user.get("uid"))) {
                return refused(4000, "您已经领过这个红包了");
            }
            left = left.subtract(new BigDecimal(element.getAsJsonObject().get("red_money").getAsString()));
        }
        int sharesLeft = packet.get("red_count").getAsInt() - grabs.size();
        if (sharesLeft <= 0) {
            return refused(4000, "红包已被抢完");
        }
        BigDecimal share;
        if (sharesLeft == 1) {
            share = left;
        } else if ("2".equals(packet.get("red_type").getAsString())) {
            BigDecimal most = left.subtract(new BigDecimal("0.01").multiply(BigDecimal.valueOf(sharesLeft - 1)));
            share = most.subtract(new BigDecimal("0.01")).multiply(BigDecimal.valueOf(Math.random()))
                    .add(new BigDecimal("0.01")).setScale(2, RoundingMode.DOWN);
        } else {
            share = new BigDecimal(packet.get("red_money").getAsString())
                    .divide(packet.get("red_count").getAsBigDecimal(), 2, RoundingMode.DOWN);
        }
        JsonObject grab = new JsonObject();
        grab.add("red_id", packet.get("red_id"));
        grab.add("red_type", packet.get("red_type"));
        grab.add("uid", user.get("uid"));
        grab.add("nickname", user.get("nickname"));
        grab.add("sender", packet.get("uid"));
        grab.addProperty("red_money", share.setScale(2, RoundingMode.DOWN).toPlainString());
        grab.addProperty("add_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        list("packetgrabs").add(grab);
        return ok(grab.get("red_money").getAsString());
    }

    /** A refusal that carries an empty data, which the app's string replies need. */
    private static Map<String, Object> refused(int code, String msg) {
        Map<String, Object> reply = fail(code, msg);
        reply.put("data", "");
        return reply;
    }

    /** 领取红包记录: who took a share of the packet, how much and when. */
    @ShopServer.Path("Home/RedPacket/recordPacket")
    public Object recordPacket(ShopServer.Call call) {
        return ok(grabs(call.param("red_id")));
    }

    /** 收到的红包: the user's shares, each named by its sender. */
    @ShopServer.Path("Home/RedPacket/accountPacket")
    public Object accountPacket(ShopServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return fail(4004, "无相关用户信息");
        }
        JsonArray received = new JsonArray();
        for (JsonElement element : list("packetgrabs")) {
            if (element.getAsJsonObject().get("uid").equals(user.get("uid"))) {
                JsonObject share = element.getAsJsonObject().deepCopy();
                share.add("nickname", find("users", "uid", share.get("sender").getAsString()).get("nickname"));
                received.add(share);
            }
        }
        return ok(received);
    }

    /** 发出的红包: the user's paid packets. */
    @ShopServer.Path("Home/RedPacket/grantEnvelopes")
    public Object grantEnvelopes(ShopServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return fail(4004, "无相关用户信息");
        }
        JsonArray sent = new JsonArray();
        for (JsonElement element : list("sentpackets")) {
            JsonObject packet = element.getAsJsonObject();
            if (packet.get("uid").equals(user.get("uid")) && packet.get("paid").getAsBoolean()) {
                sent.add(packet);
            }
        }
        return ok(sent);
    }

    /**
     * 限时抢购 (id, activity_id): data.json's "topics" entry, its time slots each with their
     * products as the topic pages read them.
     */
    @ShopServer.Path("index/toopic")
    public Object topic(ShopServer.Call call) {
        JsonObject topic = find("topics", "id", call.param("id"));
        if (topic == null || !topic.get("activity_id").getAsString().equals(call.param("activity_id"))) {
            return fail(4002, "活动不存在");
        }
        JsonArray content = new JsonArray();
        for (JsonElement element : topic.getAsJsonArray("content")) {
            JsonObject slot = element.getAsJsonObject().deepCopy();
            JsonArray ids = new JsonArray();
            for (JsonElement id : slot.getAsJsonArray("ids")) {
                JsonObject product = find("products", "id", id.getAsString());
                JsonObject item = new JsonObject();
                item.add("product_id", product.get("id"));
                item.add("product_name", product.get("name"));
                item.add("mastermap", product.get("image"));
                item.add("vip_price", product.get("price"));
                item.add("app_price", product.get("price"));
                item.add("market_price", find("productDetails", "product_id", product.get("id").getAsString()).get("market_price"));
                item.addProperty("is_app_price", "N");
                item.addProperty("total", product.get("stock").getAsString());
                item.addProperty("is_flag", "N");
                item.addProperty("is_app", "Y");
                ids.add(item);
            }
            slot.add("ids", ids);
            content.add(slot);
        }
        JsonObject data = new JsonObject();
        data.add("content", content);
        return ok(data);
    }

    /** 摇奖记录 (uid, page): the user's prizes (as Shake/yao keeps them), newest first, 10 a page; code 0 past the last. */
    @ShopServer.Path("Shake/record")
    public Object shakeRecord(ShopServer.Call call) {
        JsonArray wins = new JsonArray();
        JsonArray all = list("shakewins");
        for (int index = all.size() - 1; index >= 0; index--) {
            if (all.get(index).getAsJsonObject().get("aid").getAsString().equals(call.param("uid"))) {
                wins.add(all.get(index));
            }
        }
        JsonArray records = page(wins, call.param("page"));
        Map<String, Object> reply = ok(records);
        if (records.size() == 0) {
            reply.put("code", 0);
            reply.put("msg", "没有更多内容了");
        }
        return reply;
    }

    /** 收奖地址 (uid): the user's default address (data.json's and stored "addresses"); code 2 when none (the shake page then offers 添加地址). */
    @ShopServer.Path("Shake/address")
    public Object shakeAddress(ShopServer.Call call) {
        for (JsonElement element : list("addresses")) {
            JsonObject address = element.getAsJsonObject();
            if (address.get("uid").getAsString().equals(call.param("uid")) && "Y".equals(address.get("address_default").getAsString())) {
                return ok(address);
            }
        }
        return fail(2, "没有收货地址");
    }
}
