// Stand-in for the shop server's paths that only the older version's order screens call (and user/Activatecoupon, the program's too).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;

public class OlderOrderPaths {

    /** A user activates a coupon by its code (data.json's "couponcodes"): each code once; code 200 is done. */
    @ShopServer.Path("user/Activatecoupon")
    public Object activateCoupon(ShopServer.Call call) {
        JsonObject code = find("couponcodes", "code", call.param("code"));
        JsonObject reply = new JsonObject();
        if (find("users", "uid", call.param("uid")) == null) {
            reply.addProperty("code", 0);
            reply.addProperty("msg", "请先登录");
        } else if (code == null || code.has("uid")) {
            reply.addProperty("code", 0);
            reply.addProperty("msg", code == null ? "优惠券号码不存在" : "优惠券已被激活");
        } else {
            code.addProperty("uid", call.param("uid"));
            list("coupons").add(code.deepCopy());
            reply.addProperty("code", 200);
            reply.addProperty("msg", "激活成功");
        }
        return reply;
    }

    /** Whether the code is one that was sent (data of "smscodes"), which marks its phone checked; code 1 is right. */
    @ShopServer.Path("user/checkSmsCode")
    public Object checkSmsCode(ShopServer.Call call) {
        JsonObject sms = call.param("sms_code").isEmpty() ? null : find("smscodes", "code", call.param("sms_code"));
        if (sms == null) {
            return older(0, "验证码错误");
        }
        sms.addProperty("checked", true);
        return older(1, "验证成功");
    }

    /** Binds the user's account to the new phone that the code was sent to; code 1 is done. */
    @ShopServer.Path("user/updatePhone")
    public Object updatePhone(ShopServer.Call call) {
        JsonObject account = find("accounts", "uid", call.param("uid"));
        JsonObject sms = find("smscodes", "mobile", call.param("phone"));
        if (account == null) {
            return older(0, "无相关用户信息");
        }
        if (sms == null || !sms.get("code").getAsString().equals(call.param("sms_code"))) {
            return older(0, "验证码错误");
        }
        account.addProperty("mobile", call.param("phone"));
        return older(1, "修改成功");
    }

    /** The older version's reply: {code, msg}, code 1 when done. */
    private static JsonObject older(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** The user's order (order_id) for the older order detail: {code: 1, data: {arr: order}}, its receiver and each line with its shop and refund state. */
    @ShopServer.Path("home/order/orderdetail")
    public Object orderDetail(ShopServer.Call call) {
        JsonObject order = find("orders", "order_id", call.param("order_id"));
        if (order == null || !order.get("uid").getAsString().equals(call.param("uid"))) {
            return older(0, "订单不存在");
        }
        JsonObject arr = order.deepCopy();
        if (!arr.has("shop_status")) {
            arr.addProperty("shop_status", "N"); // a net shop's order, not a near shop's
        }
        for (JsonElement line : arr.getAsJsonArray("item")) {
            JsonObject shop = find("shops", "id", line.getAsJsonObject().get("shop_id").getAsString());
            JsonObject shopson = new JsonObject();
            shopson.add("shop_name", shop.get("name"));
            shopson.add("area", shop.get("address"));
            shopson.add("tel", shop.get("phone"));
            line.getAsJsonObject().add("shopson_info", shopson);
            // 0 no refund, 1 a refund applied for (order/submitRefund keeps it by the order's id)
            line.getAsJsonObject().addProperty("refound_status", find("refunds", "order_id", order.get("order_id").getAsString()) == null ? "0" : "1");
        }
        defaults(arr);
        OlderOrder2Paths.receiver(order, arr); // the order keeps only its addressid
        arr.addProperty("confrimbutton", "3".equals(order.get("order_status").getAsString()) ? 1 : 0); // 确认收货 of a shipped order, as order/orderDetails
        JsonObject data = new JsonObject();
        data.add("arr", arr);
        for (JsonElement line : arr.getAsJsonArray("item")) {
            lineDetails(line.getAsJsonObject(), order);
        }
        JsonObject reply = older(1, "成功");
        reply.add("data", data);
        return reply;
    }

    /** What the older order screens read of an order (a copy of the stored one) that it lacks until set: its logo 1, buyer_rate N. */
    static void defaults(JsonObject arr) {
        if (!arr.has("order_logo")) {
            arr.addProperty("order_logo", "1"); // the detail screens parse it; "2" would hide the service orders' buttons
        }
        if (!arr.has("buyer_rate")) {
            arr.addProperty("buyer_rate", "N"); // not reviewed yet (the reviews set Y)
        }
    }

    /**
     * A line's sub-order (zorder_id: the order's, as the refund screens send it) and what the older
     * order details read beside it (route flags, distance, a service order's codes).
     */
    private static void lineDetails(JsonObject line, JsonObject order) {
        line.add("zorder_id", order.get("order_id"));
        line.addProperty("is_flag", "N");
        line.addProperty("oversea", "N");
        line.addProperty("distance", "0");
        line.add("coupon", OlderOrder2Paths.serviceCoupons(order));
    }

    /** The user reviews an order (json: its products' texts and stars, the service stars) once, kept as order/comment keeps it: the order leaves "to evaluate" (status 5). */
    @ShopServer.Path("home/order/commentonly")
    public Object reviewOrder(ShopServer.Call call) {
        JsonObject order = find("orders", "order_id", call.param("order_id"));
        if (order == null || !order.get("uid").getAsString().equals(call.param("uid"))) {
            return older(0, "订单不存在");
        }
        if (find("reviews", "order_id", call.param("order_id")) != null) {
            return older(0, "该订单已评价");
        }
        JsonObject review = JsonParser.parseString(call.param("json")).getAsJsonObject();
        review.addProperty("order_id", call.param("order_id"));
        review.addProperty("uid", call.param("uid"));
        list("reviews").add(review);
        OrderPaths.keepReview(order, review);
        return older(1, "评价成功");
    }

    /**
     * A product's (pid) reviews for the older praise page: the average stars (pingfen), the review
     * tags of data.json's "producttags" with the number of reviews naming each (sign), and the
     * reviews (arr) of that page (pagenum a page, from page 1).
     */
    @ShopServer.Path("Product/evaluate")
    public Object productEvaluate(ShopServer.Call call) {
        JsonArray reviews = new JsonArray();
        double stars = 0;
        for (JsonElement element : list("productreviews")) {
            if (element.getAsJsonObject().get("product_id").getAsString().equals(call.param("pid"))) {
                reviews.add(element);
                stars += element.getAsJsonObject().get("pingfen").getAsDouble();
            }
        }
        JsonArray tags = new JsonArray();
        for (JsonElement element : list("producttags")) {
            JsonObject tag = element.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonElement review : reviews) {
                if (("," + review.getAsJsonObject().get("sign").getAsString() + ",").contains("," + tag.get("id").getAsString() + ",")) {
                    count++;
                }
            }
            tag.addProperty("sign_num", String.valueOf(count));
            tags.add(tag);
        }
        int size = Integer.parseInt(call.param("pagenum"));
        int first = (Integer.parseInt(call.param("page")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int index = first; index < reviews.size() && index < first + size; index++) {
            page.add(reviews.get(index));
        }
        JsonObject data = new JsonObject();
        data.addProperty("pingfen", reviews.size() == 0 ? "0" : String.format("%.1f", stars / reviews.size()));
        data.add("sign", tags);
        data.add("arr", page);
        JsonObject reply = older(1, "成功");
        reply.add("data", data);
        return reply;
    }
}
