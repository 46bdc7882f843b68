// Stand-in for the shop server's paths of the app's main screen: its bottom bar and the pages of its items.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class HomePaths {

    /** The main screen's bottom bar: its items (title and page URL) from data.json's "bottom". */
    @ShopServer.Path("home/index/sendindex")
    public Object homeIndex(ShopServer.Call call) {
        JsonObject index = new JsonObject();
        index.add("list", list("bottom"));
        return ok(index);
    }

    /** 分类 (a bottom item's page): the categories; with a category's id, its products, linked to their pages. */
    @ShopServer.Path("Wxshop/Classfiy/index")
    public Object classify(ShopServer.Call call) {
        StringBuilder page = page("分类").append("<ul>");
        for (JsonElement element : list("categories")) {
            JsonObject category = element.getAsJsonObject();
            page.append("<li><a href=\"/Wxshop/Classfiy/index?id=").append(category.get("id").getAsString()).append("\">")
                    .append(category.get("name").getAsString()).append("</a></li>");
        }
        page.append("</ul><ul>");
        for (JsonElement element : list("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("category_id").getAsString().equals(call.param("id"))) {
                page.append("<li><a href=\"/Wxshop/product/index/productID/").append(product.get("id").getAsString()).append("\">")
                        .append(product.get("name").getAsString()).append("</a> ¥").append(product.get("price").getAsString()).append("</li>");
            }
        }
        return page.append("</ul></body></html>").toString();
    }

    /** 保障 (a bottom item's page): the shop's service promises (data.json's productPromises). */
    @ShopServer.Path("Wxshop/Question/warranty")
    public Object warranty(ShopServer.Call call) {
        StringBuilder page = page("保障");
        for (JsonElement element : list("productPromises")) {
            JsonObject promise = element.getAsJsonObject();
            page.append("<h3>").append(promise.get("name").getAsString()).append("</h3><p>")
                    .append(promise.get("content").getAsString()).append("</p>");
        }
        return page.append("</body></html>").toString();
    }

    /** 购物车 (a bottom item's page): the cart lines of the user logged in (wxtoken) and their sum. */
    @ShopServer.Path("Wxshop/ShoppingCart/car")
    public Object cart(ShopServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return page("购物车").append("<p>请先登录</p></body></html>").toString();
        }
        StringBuilder page = page("购物车").append("<ul>");
        double sum = 0;
        for (JsonElement element : list("cart")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("uid").getAsString().equals(user.get("uid").getAsString())) {
                page.append("<li>").append(item.get("product_name").getAsString()).append(" ¥").append(item.get("price").getAsString())
                        .append(" × ").append(item.get("buynums").getAsInt()).append("</li>");
                sum += item.get("price").getAsDouble() * item.get("buynums").getAsInt();
            }
        }
        return page.append("</ul><p>合计 ¥").append(String.format("%.2f", sum)).append("</p></body></html>").toString();
    }

    /** 我的 (a bottom item's page): the user logged in (wxtoken), its orders by status, cart lines and coupons. */
    @ShopServer.Path("Wxshop/User/benefitcenter")
    public Object benefitCenter(ShopServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return page("我的").append("<p>请先登录</p></body></html>").toString();
        }
        String uid = user.get("uid").getAsString();
        return page("我的").append("<h2>").append(user.get("nickname").getAsString()).append("</h2><p>待付款 ")
                .append(StartPaths.count("orders", uid, "1")).append(" 待发货 ").append(StartPaths.count("orders", uid, "2"))
                .append(" 待收货 ").append(StartPaths.count("orders", uid, "3")).append(" 已完成 ").append(StartPaths.count("orders", uid, "4"))
                .append("</p><p>购物车 ").append(StartPaths.count("cart", uid, null)).append(" 优惠券 ")
                .append(StartPaths.count("coupons", uid, null)).append("</p></body></html>").toString();
    }

    private static StringBuilder page(String title) {
        return new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(title).append("</title></head><body>");
    }
}
