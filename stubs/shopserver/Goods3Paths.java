// Stand-in for the shop server's paths of the shop, flagship, nearby service, category and evaluation
// screens (part goods): shop branches, shop terms, from data.json and what earlier requests stored.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class Goods3Paths {

    /** The other branches of a shop (data.json's "branches" of its shop_id). */
    @ShopServer.Path("shop/branch")
    public Object branches(ShopServer.Call call) {
        JsonArray branches = new JsonArray();
        for (JsonElement element : list("branches")) {
            if (element.getAsJsonObject().get("shop_id").getAsString().equals(call.param("shop_id"))) {
                branches.add(element);
            }
        }
        return ok(branches);
    }

    /**
     * Adds to a shop's page its id, whether the caller's user collected it (1) and its pay-at-shop
     * terms (data.json's "onpay"): policy 1 (spend and save), days 1 every day, 2 Monday to Friday,
     * 3 the weekend.
     */
    static void addShopTerms(JsonObject page, JsonObject shop, ShopServer.Call call) {
        String id = shop.get("id").getAsString();
        page.addProperty("shop_zid", id);
        JsonObject user = call.user();
        page.addProperty("collect", user != null && Goods2Paths.favourite(user.get("uid").getAsString(), "shop" + id) != null ? 1 : 0);
        JsonArray terms = new JsonArray();
        for (JsonElement element : list("onpay")) {
            JsonObject rule = element.getAsJsonObject();
            if (rule.get("shop_zid").getAsString().equals(id)) {
                JsonObject term = new JsonObject();
                for (String field : new String[]{"shop_id", "shop_zid", "is_onpay", "onpay_man", "onpay_jian", "onpay_start", "onpay_end"}) {
                    term.add(field, rule.get(field));
                }
                String days = rule.get("onpay_type_new").toString();
                term.addProperty("onpay_type", days.contains("\"1\"") ? days.contains("\"6\"") ? "1" : "2" : "3");
                term.addProperty("onpay_policy", "1");
                term.addProperty("onpay_gifts", "");
                term.addProperty("id", String.valueOf(terms.size() + 1));
                term.addProperty("addtime", "");
                terms.add(term);
            }
        }
        page.add("activity", terms);
    }

    /** A product's two corner marks (data.json's "productmarks", {"img": ""} where none). */
    static JsonArray marks(JsonObject product) {
        JsonArray marks = new JsonArray();
        for (JsonElement element : list("productmarks")) {
            if (element.getAsJsonObject().get("product_id").getAsString().equals(product.get("id").getAsString())) {
                marks.add(element);
            }
        }
        while (marks.size() < 2) {
            JsonObject none = new JsonObject();
            none.addProperty("img", "");
            marks.add(none);
        }
        return marks;
    }

    /**
     * 我的评价: one page (page, page_num a page) of the user's (uid) evaluations ("comments", those that
     * orders' reviews stored), type 1 those with pictures, 2 those without, each with its product's
     * name and picture and the user's nickname.
     */
    @ShopServer.Path("user/getEvaluation")
    public Object evaluations(ShopServer.Call call) {
        JsonObject user = find("users", "uid", call.param("uid"));
        JsonArray found = new JsonArray();
        for (JsonElement element : list("comments")) {
            JsonObject comment = element.getAsJsonObject();
            boolean pictures = comment.has("img1") && !comment.get("img1").getAsString().isEmpty();
            if (user != null && comment.get("uid").getAsString().equals(call.param("uid")) && pictures == "1".equals(call.param("type"))) {
                JsonObject evaluation = new JsonObject();
                evaluation.add("username", user.get("nickname"));
                JsonObject product = find("products", "id", comment.get("product_id").getAsString());
                evaluation.add("product_id", comment.get("product_id"));
                evaluation.add("product_name", product.get("name"));
                evaluation.add("mastermap", product.get("image"));
                for (String field : new String[]{"content", "time", "img1", "img2", "img3", "img4", "img5", "shop_reply"}) {
                    if (comment.has(field) && !comment.get(field).getAsString().isEmpty()) {
                        evaluation.add(field, comment.get(field));
                    }
                }
                if (!evaluation.has("time")) {
                    evaluation.addProperty("time", "");
                }
                found.add(evaluation);
            }
        }
        int size = Integer.parseInt(call.param("page_num"));
        JsonArray page = new JsonArray();
        for (int index = (Integer.parseInt(call.param("page")) - 1) * size; index >= 0 && index < found.size() && page.size() < size; index++) {
            page.add(found.get(index));
        }
        return ok(page);
    }

    /** 热门店铺: the shops' names as the nearby search's labels (code 1, as the search screens read it). */
    @ShopServer.Path("index/hotshop")
    public Object hotShops(ShopServer.Call call) {
        JsonArray labels = new JsonArray();
        for (JsonElement element : list("shops")) {
            JsonObject label = new JsonObject();
            label.add("name", element.getAsJsonObject().get("name"));
            labels.add(label);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.add("data", labels);
        return reply;
    }
}
