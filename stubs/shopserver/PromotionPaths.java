// Stand-in for the shop server's paths of the promotions: red packets, coupons, shake and check-in.
package shopserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

import static shopserver.ShopServer.fail;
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
}
