// Stand-in for the shop server's paths of the promotions: red packets, coupons, shake and check-in.
package shopserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;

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
        packet.addProperty("red_id", String.valueOf(list("redpackets").size() + 1));
        packet.add("uid", user.get("uid"));
        packet.addProperty("red_type", call.param("red_type"));
        packet.addProperty("red_money", call.param("red_money"));
        packet.addProperty("red_count", Integer.parseInt(call.param("red_count")));
        packet.addProperty("paid", false);
        list("redpackets").add(packet);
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

    /**
     * Opening the day's red envelope: the user of the uid gets the points of data.json's
     * "promotions.envelopePoints" once a day; a second opening on the same day gets nothing.
     */
    @ShopServer.Path("user/hyrecordsh")
    public Object openEnvelope(ShopServer.Call call) {
        JsonObject user = find("users", "uid", call.param("uid"));
        if (user == null) {
            return fail(4004, "无相关用户信息");
        }
        String day = LocalDate.now().toString();
        for (com.google.gson.JsonElement opened : list("envelopes")) {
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
        user.addProperty("points", (user.has("points") ? user.get("points").getAsInt() : 0) + points);
        java.util.Map<String, Object> reply = ok(envelope);
        reply.put("msg", "打开红包成功，获得" + points + "积分");
        return reply;
    }
}
