// Stand-in for the shop server's paths of the member screens that the app's page dispatcher
// (ActivityDistributor) opens: the member level, the points page, its advertisement and its
// "you may like" products.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
}
