// Stand-in for the shop server's paths of the home pages built without Tangram: the program's
// HomeFragment (banners, channel grid, notices, the 整点抢 activity, the start picture) and the
// older home and channel pages.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static shopserver.OlderOrderPaths.older;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class OlderHomePaths {

    /** data.json's "homebanners" of the channel (channel_id; "" the home page) and group (ads 1, 2, 3). */
    static JsonArray banners(String channelId, int ads) {
        JsonArray result = new JsonArray();
        for (JsonElement element : list("homebanners")) {
            JsonObject banner = element.getAsJsonObject();
            if (banner.get("channel_id").getAsString().equals(channelId) && banner.get("ads").getAsInt() == ads) {
                result.add(banner);
            }
        }
        return result;
    }

    /** A channel's banners (channel_id): ads_1 the pager, ads_2, ads_3 the pictures, ads_4 the floors. */
    @ShopServer.Path("index/getBannerByChannelId")
    public Object bannerByChannelId(ShopServer.Call call) {
        JsonObject groups = new JsonObject();
        for (int ads = 1; ads <= 3; ads++) {
            groups.add("ads_" + ads, banners(call.param("channel_id"), ads));
        }
        groups.add("ads_4", call.param("channel_id").isEmpty() ? list("floors") : new JsonArray());
        return ok(groups);
    }

    /** 首页's channel grid (data.json's "firsttypes") and its activity pictures ("homeactivities"). */
    @ShopServer.Path("index/firsttype")
    public Object firsttype(ShopServer.Call call) {
        JsonObject result = new JsonObject();
        result.add("firsttype", list("firsttypes"));
        result.add("activity", list("homeactivities"));
        return ok(result);
    }

    /** 首页's notices: data.json's "notices". */
    @ShopServer.Path("index/notice")
    public Object notice(ShopServer.Call call) {
        return ok(list("notices"));
    }

    /**
     * An activity's (activity_id) first product: of its first time slot in data.json's "topics",
     * the app's own (is_app "Y", as index/toopic gives the slots' goods), with its topic's id
     * (content_id); none gives null.
     */
    @ShopServer.Path("index/activity")
    public Object activity(ShopServer.Call call) {
        JsonObject topic = find("topics", "activity_id", call.param("activity_id"));
        if (topic == null) {
            return ok(null);
        }
        String id = topic.getAsJsonArray("content").get(0).getAsJsonObject().getAsJsonArray("ids").get(0).getAsString();
        JsonObject product = GoodsPaths.product(find("products", "id", id), call.param("uid"));
        product.addProperty("is_app", "Y");
        product.add("content_id", topic.get("id"));
        return ok(product);
    }

    /** 启动广告: the first of data.json's "startads". */
    @ShopServer.Path("index/appStartBig")
    public Object appStartBig(ShopServer.Call call) {
        JsonArray ads = list("startads");
        return ok(ads.size() == 0 ? null : ads.get(0));
    }

    /**
     * 商品评价 of the older product page (pid, mark, page, pagenum): the comments of
     * product/getCommentListByPid in the older form, code 1 with result {count_num, pingfen,
     * coment_list}; a product without comments gets code 0 and its empty score.
     */
    @ShopServer.Path("Product/commentNew")
    public Object commentNew(ShopServer.Call call) {
        call.params.put("product_id", call.param("pid"));
        call.params.put("pagesize", call.param("pagenum"));
        @SuppressWarnings("unchecked")
        JsonObject evaluation = (JsonObject) ((Map<String, Object>) new GoodsPaths().commentList(call)).get("data");
        JsonObject result = new JsonObject();
        result.addProperty("count_num", evaluation.get("total").getAsInt());
        result.addProperty("pingfen", evaluation.get("score").getAsString());
        result.add("coment_list", evaluation.get("comments"));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", evaluation.get("total").getAsInt() > 0 ? 1 : 0);
        reply.addProperty("msg", evaluation.get("total").getAsInt() > 0 ? "成功" : "暂无评价");
        reply.add("result", result);
        return reply;
    }

    /** The like of the user (uid) on the activity (a_id) kept in "nicelikes", or null. */
    static JsonObject niceLike(String uid, String activityId) {
        for (JsonElement element : list("nicelikes")) {
            JsonObject like = element.getAsJsonObject();
            if (like.get("uid").getAsString().equals(uid) && like.get("activity_id").getAsString().equals(activityId)) {
                return like;
            }
        }
        return null;
    }

    /**
     * 买手推荐 (uid, id: the category, page): data.json's "niceactivities" of the category, 6 a page,
     * each with its likes (price: the kept likes on it) and whether the user liked it (is_price).
     */
    @ShopServer.Path("index/nice")
    public Object nice(ShopServer.Call call) {
        JsonArray all = new JsonArray();
        for (JsonElement element : list("niceactivities")) {
            if (element.getAsJsonObject().get("category").getAsString().equals(call.param("id"))) {
                all.add(element);
            }
        }
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * 6; i >= 0 && i < all.size() && i < page * 6; i++) {
            JsonObject activity = all.get(i).getAsJsonObject().deepCopy();
            String activityId = activity.get("a_id").getAsString();
            int likes = 0;
            for (JsonElement like : list("nicelikes")) {
                likes += like.getAsJsonObject().get("activity_id").getAsString().equals(activityId) ? 1 : 0;
            }
            activity.addProperty("price", String.valueOf(likes));
            activity.addProperty("is_price", niceLike(call.param("uid"), activityId) == null ? 0 : 1);
            data.add(activity);
        }
        return data.size() == 0 ? older(0, "没有数据了", null) : older(1, "成功", data);
    }

    /** 买手推荐的点赞 (activity_id, uid): a like kept, or taken back when the user had liked it. */
    @ShopServer.Path("user/niceZan")
    public Object niceZan(ShopServer.Call call) {
        if (call.param("uid").isEmpty()) {
            return older(0, "请先登录", null);
        }
        JsonObject like = niceLike(call.param("uid"), call.param("activity_id"));
        if (like == null) {
            like = new JsonObject();
            like.addProperty("uid", call.param("uid"));
            like.addProperty("activity_id", call.param("activity_id"));
            list("nicelikes").add(like);
            return older(1, "点赞成功", null);
        }
        list("nicelikes").remove(like);
        return older(1, "已取消点赞", null);
    }

    /** A sale of data.json's "specialsales" as the channel pages' sale rows (Newsale) read it. */
    static JsonObject sale(JsonObject sale) {
        JsonObject row = new JsonObject();
        row.add("vipid", sale.get("id"));
        for (String field : new String[]{"vip_name", "vip_banner", "app_vip_banner"}) {
            row.add(field, sale.get(field));
        }
        row.addProperty("endtime", Math.max(0, sale.get("end").getAsLong() - System.currentTimeMillis() / 1000));
        row.addProperty("is_act", "N");
        row.addProperty("act", "");
        return row;
    }

    /** Whether one of the sale's products is of the category (typeid; "" any). */
    static boolean ofCategory(JsonObject sale, String typeid) {
        for (JsonElement id : sale.getAsJsonArray("products")) {
            if (typeid.isEmpty() || find("products", "id", id.getAsString()).get("category_id").getAsString().equals(typeid)) {
                return true;
            }
        }
        return false;
    }

    /** 频道页的轮播图 (id: the channel): the pager banners of data.json's "homebanners" of that channel. */
    @ShopServer.Path("aroundshop/banner1")
    public Object channelBanner(ShopServer.Call call) {
        return older(1, "成功", banners(call.param("id"), 1));
    }

    /** 频道页的特卖 (typeid: a category or "", page, pagenum): a page of the sales having goods of the category. */
    @ShopServer.Path("aroundshop/secondtype")
    public Object channelSales(ShopServer.Call call) {
        JsonArray sales = new JsonArray();
        for (JsonElement element : list("specialsales")) {
            if (ofCategory(element.getAsJsonObject(), call.param("typeid"))) {
                sales.add(sale(element.getAsJsonObject()));
            }
        }
        int size = Integer.parseInt(call.param("pagenum"));
        int page = Integer.parseInt(call.param("page"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < sales.size() && i < page * size; i++) {
            data.add(sales.get(i));
        }
        return older(1, "成功", data);
    }

    /** 二级分类: data.json's "categories" (id, typename; pid "0"). */
    @ShopServer.Path("index/secondaryClassify")
    public Object secondaryClassify(ShopServer.Call call) {
        JsonArray data = new JsonArray();
        for (JsonElement element : list("categories")) {
            JsonObject type = new JsonObject();
            type.add("id", element.getAsJsonObject().get("id"));
            type.add("typename", element.getAsJsonObject().get("name"));
            type.addProperty("pid", "0");
            data.add(type);
        }
        return older(1, "成功", data);
    }

    /** data.json's floors, each product of a strip with its two corner marks (pt). */
    static JsonArray floors() {
        JsonArray floors = list("floors").deepCopy();
        for (JsonElement floor : floors) {
            if (floor.getAsJsonObject().has("product_ids")) {
                for (JsonElement item : floor.getAsJsonObject().getAsJsonArray("product_ids")) {
                    String id = item.getAsJsonObject().get("product_id").getAsString();
                    item.getAsJsonObject().add("pt", MsdPaths.marks(find("products", "id", id)));
                }
            }
        }
        return floors;
    }

    /**
     * 频道页的广告 (pid: the channel): its "homebanners" (ads_1 the pager, ads_2 the category
     * pictures, ads_3 the brands) and the floors (ads_4), code 1; a channel without banners: code 0.
     */
    @ShopServer.Path("index/guanggao")
    public Object guanggao(ShopServer.Call call) {
        JsonObject data = new JsonObject();
        int count = 0;
        for (int ads = 1; ads <= 3; ads++) {
            JsonArray banners = banners(call.param("pid"), ads);
            count += banners.size();
            data.add("ads_" + ads, banners);
        }
        data.add("ads_4", floors());
        return count == 0 ? older(0, "暂无数据", null) : older(1, "成功", data);
    }

    /** 首页的分类 of the older home pages: index/firsttype's channels (data) and activity pictures (activity), code 1. */
    @ShopServer.Path("index/fenlei")
    public Object fenlei(ShopServer.Call call) {
        JsonObject reply = older(1, "成功", list("firsttypes"));
        reply.add("activity", list("homeactivities"));
        return reply;
    }

    /** 首页的公告 of the older home pages: data.json's "notices", code 1; none: code 0. */
    @ShopServer.Path("index/gonggao")
    public Object gonggao(ShopServer.Call call) {
        return list("notices").size() == 0 ? older(0, "暂无公告", null) : older(1, "成功", list("notices"));
    }

    /** 启动图片 of the older home pages: data.json's "startads", code 1; none: code 0. */
    @ShopServer.Path("index/useNoteimg2")
    public Object noteImage(ShopServer.Call call) {
        return list("startads").size() == 0 ? older(0, "暂无图片", null) : older(1, "成功", list("startads"));
    }

    /**
     * 整点抢 of the older home pages: each of data.json's "topics" (content_id: its id, activity_id,
     * name: its first slot's) with its slots' goods as index/toopic gives them, code 1; none: code 0.
     */
    @ShopServer.Path("index/zhengdianqiang")
    @SuppressWarnings("unchecked")
    public Object zhengdianqiang(ShopServer.Call call) {
        JsonArray data = new JsonArray();
        for (JsonElement element : list("topics")) {
            JsonObject topic = element.getAsJsonObject();
            call.params.put("id", topic.get("id").getAsString());
            call.params.put("activity_id", topic.get("activity_id").getAsString());
            JsonObject slots = (JsonObject) ((Map<String, Object>) new PromotionPaths().topic(call)).get("data");
            JsonArray content = new JsonArray();
            for (JsonElement slot : slots.getAsJsonArray("content")) {
                content.add(slot.getAsJsonObject().get("ids"));
            }
            JsonObject activity = new JsonObject();
            activity.add("content_id", topic.get("id"));
            activity.add("activity_id", topic.get("activity_id"));
            activity.add("name", topic.getAsJsonArray("content").get(0).getAsJsonObject().get("name"));
            activity.add("content", content);
            data.add(activity);
        }
        return data.size() == 0 ? older(0, "暂无活动", null) : older(1, "成功", data);
    }

    /** 今日特卖's banners of the older home page: the home page's pager pictures ("homebanners" ads 1), code 1. */
    @ShopServer.Path("index/zhuanti")
    public Object zhuanti(ShopServer.Call call) {
        return older(1, "成功", banners("", 1));
    }

    /** 猜你喜欢's pictures of the older home page: the home page's pictures ("homebanners" ads 3), code 1. */
    @ShopServer.Path("index/guessLove")
    public Object guessLove(ShopServer.Call call) {
        return older(1, "成功", banners("", 3));
    }

    /** 首页的频道 of the older home page: data.json's "firsttypes", code 1. */
    @ShopServer.Path("index/mainGrid")
    public Object mainGrid(ShopServer.Call call) {
        return older(1, "成功", list("firsttypes"));
    }

    /**
     * 今日特卖 (sellershow 1: the sales on now, data.json's "specialsales"; 2: the coming ones,
     * "comingsales"; page, pagenum): a page of them with their start, end and lowest discount,
     * code 1; past the last: code 0.
     */
    @ShopServer.Path("index/zhuanchang")
    public Object zhuanchang(ShopServer.Call call) {
        boolean coming = "2".equals(call.param("sellershow"));
        JsonArray sales = new JsonArray();
        for (JsonElement element : list(coming ? "comingsales" : "specialsales")) {
            JsonObject sale = element.getAsJsonObject();
            JsonObject row = sale(sale);
            row.addProperty("vip_starttime", coming ? sale.get("start").getAsString() : "0");
            row.addProperty("vip_endtime", sale.get("end").getAsString());
            double lowest = 10;
            for (JsonElement id : sale.getAsJsonArray("products")) {
                JsonObject item = MsdPaths.gridItem(find("products", "id", id.getAsString()), call.param("uid"));
                lowest = Math.min(lowest, item.get("discount").getAsDouble());
            }
            row.addProperty("avarage_num", String.format(java.util.Locale.ROOT, "%.1f", lowest));
            sales.add(row);
        }
        int size = Integer.parseInt(call.param("pagenum"));
        int page = Integer.parseInt(call.param("page"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < sales.size() && i < page * size; i++) {
            data.add(sales.get(i));
        }
        return data.size() == 0 ? older(0, "已经没有更多数据", null) : older(1, "成功", data);
    }

    /** The user's (uid) reminders kept in "reminds"; msg "未添加" when there are none. */
    @ShopServer.Path("user/obtainRemind")
    public Object obtainRemind(ShopServer.Call call) {
        JsonArray mine = new JsonArray();
        for (JsonElement element : list("reminds")) {
            if (element.getAsJsonObject().get("uid").getAsString().equals(call.param("uid"))) {
                mine.add(element);
            }
        }
        return mine.size() == 0 ? older(0, "未添加", null) : older(1, "成功", mine);
    }

    /** 开售提醒 (uid, vipid, status: 1 add, 2 cancel): kept in "reminds", status 200; no user: status 0. */
    @ShopServer.Path("user/mainRemind")
    public Object mainRemind(ShopServer.Call call) {
        JsonObject reply = new JsonObject();
        if (call.param("uid").isEmpty()) {
            reply.addProperty("status", 0);
            reply.addProperty("msg", "请先登录");
            return reply;
        }
        JsonObject kept = null;
        for (JsonElement element : list("reminds")) {
            JsonObject remind = element.getAsJsonObject();
            if (remind.get("uid").getAsString().equals(call.param("uid")) && remind.get("vipid").getAsString().equals(call.param("vipid"))) {
                kept = remind;
            }
        }
        if ("2".equals(call.param("status"))) {
            if (kept != null) {
                list("reminds").remove(kept);
            }
        } else if (kept == null) {
            kept = new JsonObject();
            kept.addProperty("id", String.valueOf(list("reminds").size() + 1));
            kept.addProperty("vipid", call.param("vipid"));
            kept.addProperty("uid", call.param("uid"));
            kept.addProperty("status", "1");
            list("reminds").add(kept);
        }
        reply.addProperty("status", 200);
        reply.addProperty("msg", "成功");
        return reply;
    }
}
