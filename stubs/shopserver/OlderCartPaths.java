// Stand-in for the shop server's paths of the older settlement (SettlementActivity2): the confirmation
// of the chosen cart items grouped by shop, and the order made of them.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class OlderCartPaths {

    /**
     * The settlement of the user's cart items named in cart_ids, as home/order/confirm computes it, with
     * the goods grouped by shop (each shop's total, postage and goods; no coupons), each shop's promotion
     * discount (none) as "shop:fee," and each shop's home delivery (shop_son_list: is_dis "1", at the
     * shop's dis_fee of nearShops), and the user's uservip: the grade reached (as user/member finds it),
     * the growth value still lacking for the next (0 at the top) and that grade's free-delivery threshold
     * (free: postage is charged up to it; data.json's membergrades).
     */
    @ShopServer.Path("home/order/confirmnew")
    @SuppressWarnings("unchecked")
    public Object confirm(ShopServer.Call call) {
        Map<String, Object> reply = (Map<String, Object>) new CartPaths().confirm(call);
        JsonObject data = (JsonObject) reply.get("data");
        if (data == null) {
            return reply;
        }
        JsonArray shops = new JsonArray();
        StringBuilder promoFee = new StringBuilder();
        JsonArray sons = new JsonArray();
        for (Map.Entry<String, JsonElement> total : data.getAsJsonObject("shoptotal").entrySet()) {
            JsonObject shop = new JsonObject();
            JsonArray goods = new JsonArray();
            for (JsonElement element : data.getAsJsonObject("product").getAsJsonArray("goods")) {
                JsonObject line = element.getAsJsonObject();
                if (line.get("shop_id").getAsString().equals(total.getKey())) {
                    shop.add("shop_name", line.get("shop_name"));
                    line.addProperty("promotion_price", "0");
                    goods.add(line);
                }
            }
            shop.addProperty("shop_id", total.getKey());
            shop.add("shoptotal", total.getValue());
            shop.add("shoppost", data.getAsJsonObject("shoppost").get(total.getKey()));
            shop.add("goods", goods);
            shop.add("couponlist", new JsonArray());
            shops.add(shop);
            promoFee.append(total.getKey()).append(":0,");
            JsonObject son = new JsonObject();
            son.addProperty("shop_id", total.getKey());
            son.addProperty("is_dis", "1");
            son.add("dis_fee", ShopServer.find("nearShops", "shop_id", total.getKey()).get("dis_fee"));
            sons.add(son);
        }
        data.add("shops", shops);
        data.addProperty("promoFee", promoFee.toString());
        data.add("shop_son_list", sons);
        JsonObject member = (JsonObject) ((Map<String, Object>) new DistributorPaths().member(call)).get("data");
        JsonArray grades = member.getAsJsonArray("grades");
        int grade = member.get("grade").getAsInt();
        JsonObject vip = new JsonObject();
        vip.add("grade", member.get("grade"));
        vip.addProperty("less", String.valueOf(grade < grades.size() ? grades.get(grade).getAsJsonObject().get("chengzhangzhi").getAsInt() - member.get("total_points").getAsInt() : 0));
        vip.add("free", grades.get(grade - 1).getAsJsonObject().get("free"));
        data.add("uservip", vip);
        return reply;
    }

    /** Makes the order of the chosen cart items, as home/order/commitO does. */
    @ShopServer.Path("home/order/commitNewO")
    public Object commit(ShopServer.Call call) {
        return new OrderPaths().commitOrder(call);
    }
}
