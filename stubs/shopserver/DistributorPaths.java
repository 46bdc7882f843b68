// Stand-in for the shop server's paths of the member screens that the app's page dispatcher
// (ActivityDistributor) opens: the member level, the points page, its advertisement and its
// "you may like" products; and of the other screens it opens: the order details and the pages of
// the distributor's screens, answered from data.json and the stored orders.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class DistributorPaths {

    /** The user's points now and the points earned in all (the growth value). */
    private static int[] points(String uid) {
        int points = 0;
        int earned = 0;
        for (JsonElement element : list("pointrecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("uid").getAsString().equals(uid)) {
                int number = Integer.parseInt(record.get("point_num").getAsString());
                boolean spending = "2".equals(record.get("action").getAsString());
                points += spending ? -number : number;
                earned += spending ? 0 : number;
            }
        }
        return new int[]{points, earned};
    }

    /**
     * 会员等级 (uid): the grade that the growth value reaches (data.json's "membergrades"), the
     * grades, the privileges up to that grade, name, avatar and points.
     */
    @ShopServer.Path("user/member")
    public Object member(ShopServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return fail(4004, "无相关用户信息");
        }
        int[] points = points(user.get("uid").getAsString());
        JsonArray grades = list("membergrades");
        int grade = 0;
        for (JsonElement element : grades) {
            if (points[1] >= Integer.parseInt(element.getAsJsonObject().get("chengzhangzhi").getAsString())) {
                grade++;
            }
        }
        JsonArray privileges = new JsonArray();
        for (JsonElement element : list("privileges")) {
            JsonObject privilege = element.getAsJsonObject();
            if (privilege.get("grade").getAsInt() <= grade) {
                JsonObject copy = privilege.deepCopy();
                copy.addProperty("url", "http://" + call.host + "/user/privilege/" + privilege.get("id").getAsString());
                privileges.add(copy);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("grade", String.valueOf(grade));
        data.addProperty("nicename", user.get("nickname").getAsString());
        data.addProperty("avatar1", user.get("imageurl").getAsString());
        data.addProperty("points", String.valueOf(points[0]));
        data.addProperty("total_points", String.valueOf(points[1]));
        data.add("grades", grades);
        data.add("privilegelist", privileges);
        return ok(data);
    }

    /** 我的积分 (uid): points, and futurepoints: those of the paid orders not yet received (status 2, 3). */
    @ShopServer.Path("user/getPoint")
    public Object getPoint(ShopServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return fail(4004, "无相关用户信息");
        }
        int future = 0;
        for (JsonElement element : list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.has("uid") && order.get("uid").getAsString().equals(user.get("uid").getAsString())
                    && order.has("pay_fee") && order.has("order_status")
                    && ("2".equals(order.get("order_status").getAsString()) || "3".equals(order.get("order_status").getAsString()))) {
                future += (int) Double.parseDouble(order.get("pay_fee").getAsString());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("points", String.valueOf(points(user.get("uid").getAsString())[0]));
        data.addProperty("futurepoints", String.valueOf(future));
        return ok(data);
    }

    /** 积分页广告: data.json's "pointads" (img and the page a tap opens). */
    @ShopServer.Path("user/pointAd")
    public Object pointAd(ShopServer.Call call) {
        return ok(list("pointads"));
    }

    /** 猜你喜欢 (page, pagenum): the products with their shop and a recommendation, a page at a time, code 1; code 0 past the last. */
    @ShopServer.Path("index/youLike")
    public Object youLike(ShopServer.Call call) {
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        int size = call.param("pagenum").isEmpty() ? 10 : Integer.parseInt(call.param("pagenum"));
        JsonArray products = list("products");
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(products.size(), page * size); i++) {
            JsonObject product = products.get(i).getAsJsonObject();
            JsonObject like = new JsonObject();
            like.addProperty("product_id", product.get("id").getAsString());
            like.addProperty("product_name", product.get("name").getAsString());
            like.addProperty("mastermap", product.get("image").getAsString());
            like.addProperty("vip_price", product.get("price").getAsString());
            like.add("market_price", find("productDetails", "product_id", product.get("id").getAsString()).get("market_price"));
            like.addProperty("is_app_price", "N");
            like.addProperty("is_app", "N");
            like.add("shop_id", product.get("shop_id"));
            JsonObject near = find("nearShops", "shop_id", product.get("shop_id").getAsString());
            JsonObject shop = new JsonObject();
            shop.add("shop_zid", product.get("shop_id"));
            shop.add("shop_name", find("shops", "id", product.get("shop_id").getAsString()).get("name"));
            shop.addProperty("shop_logo", near == null ? "" : near.get("shop_logo").getAsString());
            like.add("shoplist", shop);
            // the product's first comment as its recommendation (its writer's picture and name)
            JsonObject comment = find("productComments", "product_id", product.get("id").getAsString());
            JsonObject recommend = new JsonObject();
            recommend.addProperty("img", comment == null || !comment.has("avatar1") ? "" : comment.get("avatar1").getAsString());
            recommend.addProperty("name", comment == null ? "" : comment.get("nicename").getAsString());
            recommend.addProperty("content", comment == null ? "" : comment.get("content").getAsString());
            like.add("recommend", recommend);
            int comments = 0;
            for (JsonElement element : list("productComments")) {
                comments += element.getAsJsonObject().get("product_id").getAsString().equals(product.get("id").getAsString()) ? 1 : 0;
            }
            like.addProperty("comment_count", String.valueOf(comments));
            JsonArray badges = new JsonArray();
            for (int b = 0; b < 2; b++) {
                JsonObject badge = new JsonObject();
                badge.addProperty("img", "");
                badges.add(badge);
            }
            like.add("pt", badges);
            data.add(like);
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("code", data.size() == 0 ? 0 : 1);
        reply.put("msg", data.size() == 0 ? "没有更多了" : "成功");
        reply.put("data", data);
        return reply;
    }

    /**
     * 订单详情 (order_id, uid): the user's order with its lines (each its own sub-order; a goods line's
     * refound_status 0 refundable, 1 a refund asked; a service line's 3, which the service detail offers
     * to refund; is_flag N for goods, Y for services; a service line's coupon: the order's consumption codes;
     * shopson_info: its shop's place and phone; distance "0", as the request carries no place), its sums
     * and the receiver of its address.
     */
    @ShopServer.Path("order/orderDetails")
    public Object orderDetails(ShopServer.Call call) {
        JsonObject order = find("orders", "order_id", call.param("order_id"));
        if (order == null || !order.get("uid").getAsString().equals(call.param("uid"))) {
            return fail(4002, "订单不存在");
        }
        JsonObject details = new JsonObject();
        for (String field : new String[]{"order_id", "service_order", "shop_status", "shoppay", "shop_id", "shop_name",
                "buyer_mark", "total_fee", "pay_fee", "money_fee", "youhui_price", "coupon_price", "create_time"}) {
            details.addProperty(field, order.has(field) ? order.get(field).getAsString() : "");
        }
        details.addProperty("order_status", order.get("order_status").getAsInt());
        details.addProperty("order_logo", 1);
        details.addProperty("confrimbutton", "3".equals(order.get("order_status").getAsString()) ? 1 : 0);
        details.addProperty("buyer_rate", "N");
        details.addProperty("post_fee", "0");
        details.addProperty("promotion_price", "0");
        JsonObject address = find("addresses", "addressid", order.has("addressid") ? order.get("addressid").getAsString() : "");
        if (address != null) {
            details.add("receiver_name", address.get("address_name"));
            details.add("receiver_mobile", address.get("address_phone"));
            details.add("receiver_address", address.get("address"));
        }
        JsonArray items = new JsonArray();
        if (order.has("item")) {
            int line = 0;
            for (JsonElement element : order.getAsJsonArray("item")) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                item.addProperty("zorder_id", order.get("order_id").getAsString() + "-" + ++line);
                item.addProperty("total_fee", new BigDecimal(item.get("one_price").getAsString())
                        .multiply(new BigDecimal(item.get("buy_num").getAsString())).toPlainString());
                item.addProperty("refound_status", "Y".equals(order.get("service_order").getAsString()) ? "3"
                        : AccountOrderPaths.refund(item.get("zorder_id").getAsString(), call.param("uid")) == null ? "0" : "1");
                item.add("shop_zid", item.get("shop_id"));
                item.add("is_flag", order.get("service_order"));
                item.addProperty("distance", "0"); // the request carries no place (as home/order/orderdetail's lines)
                JsonObject shop = find("shops", "id", item.get("shop_id").getAsString());
                JsonObject shopson = new JsonObject();
                shopson.add("area", shop.get("address"));
                shopson.add("tel", shop.get("phone"));
                item.add("shopson_info", shopson);
                if ("Y".equals(order.get("service_order").getAsString())) item.add("coupon", OlderOrderPaths.serviceCoupons(order));
                items.add(item);
            }
        }
        details.add("item", items);
        return ok(details);
    }

    /** 确认收货 of the user's shipped order (order_id): it waits for the user's review. */
    @ShopServer.Path("order/confirmReceipt")
    public Object confirmReceipt(ShopServer.Call call) {
        JsonObject order = find("orders", "order_id", call.param("order_id"));
        if (order == null || !order.get("uid").getAsString().equals(call.param("uid"))) {
            return fail(4002, "订单不存在");
        }
        if (!"3".equals(order.get("order_status").getAsString())) {
            return fail(4002, "订单未发货");
        }
        order.addProperty("order_status", "4");
        order.addProperty("msign", "待评价");
        return ok(null);
    }

    /** 取消订单 of the user's paid order not yet shipped (order_id): a refund of its whole sum, as order/submitRefund keeps it. */
    @ShopServer.Path("order/refundMoney")
    public Object refundMoney(ShopServer.Call call) {
        JsonObject order = find("orders", "order_id", call.param("order_id"));
        if (order != null && !"2".equals(order.get("order_status").getAsString())) {
            return fail(4002, "订单已发货");
        }
        call.params.put("refund_type", "1");
        call.params.put("reason", "取消订单");
        return new OrderPaths().submitRefund(call);
    }

    /** 专题活动 (activity_id): data.json's special subject page of that id, its modules and their links. */
    @ShopServer.Path("index/signTileNative")
    public Object signTileNative(ShopServer.Call call) {
        JsonObject page = find("specialpages", "id", call.param("activity_id"));
        return page == null ? fail(4004, "没有该活动") : ok(page);
    }

    /** 一元专区: the special sale that the one money zone shows (its id). */
    @ShopServer.Path("index/oneMoney")
    public Object oneMoney(ShopServer.Call call) {
        return ok(list("onemoneyzone"));
    }

    /**
     * 摇一摇 of the shake page (uid): a shake as Shake/yao makes it, told by status: 1 no such user,
     * 0 no shakes left today, 2 nothing won, 3 goods won (sent to the user's address), 4 a coupon or
     * red packet won (in the member center); msg says what.
     */
    @ShopServer.Path("Shake/shake")
    public Object shake(ShopServer.Call call) {
        @SuppressWarnings("unchecked")
        java.util.Map<String, Object> yao = (java.util.Map<String, Object>) new PromotionPaths().shake(call);
        JsonObject reply = new JsonObject();
        int code = (Integer) yao.get("code");
        if (code != 200) {
            reply.addProperty("status", code == 4004 ? 1 : 0);
            reply.addProperty("msg", (String) yao.get("msg"));
            return reply;
        }
        JsonObject prize = (JsonObject) yao.get("data");
        String type = prize.get("type").getAsString();
        reply.addProperty("status", "6".equals(type) ? 2 : "2".equals(type) ? 3 : 4);
        reply.add("msg", prize.get("msg"));
        return reply;
    }

    /** 母婴 banners: data.json's "mbbanners", each an image and the page it links. */
    @ShopServer.Path("index/mbBanner")
    public Object mbBanner(ShopServer.Call call) {
        return ok(list("mbbanners"));
    }
}
