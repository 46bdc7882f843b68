// Stand-in for the shop server's paths of the coupon center (领券王), the red packets' records and
// the topics: answered from data.json and from what earlier requests stored.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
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
