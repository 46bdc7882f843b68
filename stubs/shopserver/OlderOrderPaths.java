// Stand-in for the shop server's paths of the older version's order screens (user/Activatecoupon and
// home/cart/changeNum the program calls too): the order lists, the order details, cancelling an order or a
// service order's refund, confirming receipt, and a service product's order line. Replies in the older
// form {code, msg, data}, code 1 when done (user/Activatecoupon and home/cart/changeNum: 200).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;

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
        receiver(order, arr); // the order keeps only its addressid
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
        line.add("coupon", serviceCoupons(order));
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

    private int lastCartId;

    /** The older pages' reply: {code, msg} and, if given, its data. */
    static JsonObject older(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    /**
     * The user's orders of a kind (service_order N goods, Y services) and status (5 all, else 1
     * unpaid, 2 to deliver, 3 to receive or use, 4 to evaluate, 7 refund), newest first, ten a page
     * from page 1, each with the order detail's defaults (OlderOrderPaths.defaults); code 0 when the page holds none.
     */
    @ShopServer.Path("home/order/ordershow")
    public Object orderShow(ShopServer.Call call) {
        JsonArray page = OrderPaths.page(OrderPaths.orders(call.param("uid"), call.param("service_order"), call.param("status")), call.param("page")).deepCopy();
        for (JsonElement row : page) {
            defaults(row.getAsJsonObject());
        }
        return page.size() == 0 ? older(0, "没有数据了", null) : older(1, "成功", page);
    }

    /** Cancels the user's unpaid order (order_id): it is closed. */
    @ShopServer.Path("home/order/cancel")
    public Object cancel(ShopServer.Call call) {
        return close(find("orders", "order_id", call.param("order_id")), call.param("uid"));
    }

    /** Cancels the user's unpaid order by its trade number (trade_no). */
    @ShopServer.Path("home/order/cancelTrade")
    public Object cancelTrade(ShopServer.Call call) {
        return close(find("orders", "trade_no", call.param("trade_no")), call.param("uid"));
    }

    /** 确认收货 of the older screens (uid, order_id), as order/confirmReceipt does it: the user's shipped order waits for the review. */
    @ShopServer.Path("home/order/confirmReceipt")
    public Object confirmReceipt(ShopServer.Call call) {
        return older(new DistributorPaths().confirmReceipt(call));
    }

    /** 撤销退款 of a service order's line (zorder_id): each refund of it is dropped, its codes being refunded are usable again, the order is paid again. */
    @ShopServer.Path("home/order/abolish")
    public Object abolish(ShopServer.Call call) {
        JsonObject refund = AccountOrderPaths.refund(call.param("zorder_id"), null);
        if (refund == null) {
            return older(0, "没有退款记录", null);
        }
        for (JsonObject each = refund; each != null; each = AccountOrderPaths.refund(call.param("zorder_id"), null)) {
            list("refunds").remove(each);
        }
        JsonObject order = find("orders", "order_id", refund.get("order_id").getAsString());
        for (JsonElement code : serviceCoupons(order)) {
            if ("3".equals(code.getAsJsonObject().get("status").getAsString())) {
                code.getAsJsonObject().addProperty("status", "0");
            }
        }
        order.addProperty("order_status", "3");
        order.addProperty("msign", "待消费");
        return older(1, "撤销退款成功", null);
    }

    private static JsonObject close(JsonObject order, String uid) {
        if (order == null || !order.get("uid").getAsString().equals(uid)) {
            return older(0, "订单不存在", null);
        }
        if (!"1".equals(order.get("order_status").getAsString())) {
            return older(0, "该订单不能取消", null);
        }
        order.addProperty("order_status", "6");
        order.addProperty("msign", "交易关闭");
        return older(1, "取消成功", null);
    }

    /**
     * The user's order line of a service product (data.json's "serviceproducts", or a product):
     * its cart item (made on the first call), the sum, the user's balance (valid, whole yuan), phone
     * and the coupons of the product's shop that the user holds unused.
     */
    @ShopServer.Path("home/cart/servercart")
    public Object serverCart(ShopServer.Call call) {
        JsonObject product = GoodsPaths.productOrService(call.param("product_id"));
        JsonObject account = find("accounts", "uid", call.param("uid"));
        if (product == null || account == null) {
            return older(0, product == null ? "商品不存在" : "请先登录", null);
        }
        JsonObject item = null;
        for (JsonElement element : list("cart")) {
            JsonObject cart = element.getAsJsonObject();
            if (cart.get("uid").getAsString().equals(call.param("uid")) && cart.get("product_id").getAsString().equals(call.param("product_id"))) {
                item = cart;
            }
        }
        if (item == null) {
            item = new JsonObject();
            item.addProperty("cart_id", "s" + ++lastCartId);
            item.add("uid", account.get("uid"));
            item.add("shop_id", product.get("shop_id"));
            item.add("product_id", product.get("id"));
            item.addProperty("sku_id", call.param("sku_id"));
            item.add("product_name", product.get("name"));
            item.add("price", product.get("price"));
            item.add("mastermap", product.get("image"));
            item.addProperty("buynums", 1);
            item.addProperty("service_order", product.has("service") ? "Y" : "N");
            list("cart").add(item);
        }
        JsonObject pro = new JsonObject();
        pro.add("cart_id", item.get("cart_id"));
        pro.add("product_id", product.get("id"));
        pro.add("shop_id", product.get("shop_id"));
        pro.add("shop_name", find("shops", "id", product.get("shop_id").getAsString()).get("name"));
        pro.add("product_name", product.get("name"));
        pro.addProperty("sku_name", product.has("service") ? product.get("service").getAsString() : "");
        pro.add("mastermap", product.get("image"));
        pro.addProperty("is_app_price", "Y");
        pro.add("app_price", product.get("price"));
        pro.add("vip_price", product.get("price"));
        pro.addProperty("buynums", item.get("buynums").getAsString());
        pro.addProperty("total", product.get("stock").getAsString());
        JsonObject fee = new JsonObject();
        fee.addProperty("pay_fee", new BigDecimal(product.get("price").getAsString()).multiply(item.get("buynums").getAsBigDecimal()).toPlainString());
        JsonArray coupons = new JsonArray();
        for (JsonElement element : list("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (account.get("uid").equals(coupon.get("uid")) && product.get("shop_id").equals(coupon.get("shop_id"))
                    && !(coupon.has("used") && coupon.get("used").getAsBoolean())) {
                coupons.add(coupon);
            }
        }
        JsonObject data = new JsonObject();
        data.add("pro", pro);
        data.add("fee", fee);
        data.addProperty("valid", new BigDecimal(account.get("balance").getAsString()).intValue());
        data.add("mobile", account.get("mobile"));
        data.add("mycoupons", coupons);
        return older(1, "成功", data);
    }

    /** Sets the number of the user's cart item (cart_id) within the product's stock; num is that stock. */
    @ShopServer.Path("home/cart/changeNum")
    public Object changeNumber(ShopServer.Call call) {
        JsonObject item = find("cart", "cart_id", call.param("cart_id"));
        if (item == null || !item.get("uid").getAsString().equals(call.param("uid"))) {
            return older(0, "购物车中没有该商品", null);
        }
        JsonObject product = GoodsPaths.productOrService(item.get("product_id").getAsString());
        int stock = product.get("stock").getAsInt();
        int number = Integer.parseInt(call.param("buy_num"));
        if (number >= 1 && number <= stock) {
            item.addProperty("buynums", number);
        }
        JsonObject reply = older(200, "成功", null);
        reply.addProperty("num", stock);
        return reply;
    }

    /** The receiver of the order's address (the user's address of its addressid, else the user's first) into an answer: receiver_name, receiver_mobile, receiver_address. */
    static void receiver(JsonObject order, JsonObject into) {
        JsonObject address = null;
        for (JsonElement element : list("addresses")) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("uid").equals(order.get("uid"))
                    && (address == null || candidate.get("addressid").equals(order.get("addressid")))) {
                address = candidate;
            }
        }
        into.add("receiver_name", address == null ? null : address.get("address_name"));
        into.add("receiver_mobile", address == null ? null : address.get("address_phone"));
        into.add("receiver_address", address == null ? null : address.get("address"));
    }

    /**
     * The user's unpaid trade (trade_no) for the older unpaid order detail: its sums, the time it
     * was made (strtime in seconds), the receiver of its address and its goods by shop (prodcuts).
     */
    @ShopServer.Path("home/order/waitPay")
    public Object waitPay(ShopServer.Call call) {
        JsonObject order = find("orders", "trade_no", call.param("trade_no"));
        if (order == null || !order.get("uid").getAsString().equals(call.param("uid"))) {
            return older(0, "订单不存在", null);
        }
        JsonObject info = new JsonObject();
        info.add("order_id", order.get("order_id"));
        info.add("total_fee", order.get("total_fee"));
        info.addProperty("post_fee", "0.00");
        info.addProperty("youhui_price", "0.00");
        info.add("money_fee", order.get("pay_fee"));
        receiver(order, info);
        JsonArray orderinfo = new JsonArray();
        orderinfo.add(info);
        JsonArray shops = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("item")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject shop = null;
            for (JsonElement added : shops) {
                shop = added.getAsJsonObject().get("shop_id").equals(line.get("shop_id")) ? added.getAsJsonObject() : shop;
            }
            if (shop == null) {
                shop = new JsonObject();
                shop.add("shop_id", line.get("shop_id"));
                shop.add("shop_name", line.get("shop_name"));
                shop.addProperty("post_fee", "0.00");
                shop.addProperty("pickup", "0");
                shop.addProperty("buyer_mark", OrderPaths.remark(order.get("buyer_marks").getAsString(), line.get("shop_id").getAsString()));
                shop.add("product", new JsonArray());
                shops.add(shop);
            }
            JsonObject product = new JsonObject();
            product.add("shop_id", line.get("shop_id"));
            product.add("product_id", line.get("product_id"));
            product.add("productname", line.get("productname"));
            product.add("product_map", line.get("product_map"));
            product.add("sku_price", line.get("one_price"));
            product.add("buy_num", line.get("buy_num"));
            product.add("sku_value", line.get("sku_value"));
            shop.getAsJsonArray("product").add(product);
        }
        JsonObject data = new JsonObject();
        data.add("trade_no", order.get("trade_no"));
        data.add("order_id", order.get("order_id"));
        data.add("time", order.get("create_time"));
        data.add("strtime", order.get("strtime"));
        data.add("price", order.get("pay_fee"));
        data.add("all_total_fee", order.get("total_fee"));
        data.add("total_money_fee", order.get("pay_fee"));
        data.addProperty("total_youhui_price", 0);
        data.addProperty("total_post_fee", 0);
        data.add("orderinfo", orderinfo);
        data.add("prodcuts", shops);
        return older(1, "成功", data);
    }

    /** The program's reply ({code: 200, msg, data} or a failure) in the older form. */
    @SuppressWarnings("unchecked")
    private static JsonObject older(Object reply) {
        java.util.Map<String, Object> map = (java.util.Map<String, Object>) reply;
        return Integer.valueOf(200).equals(map.get("code")) ? older(1, "成功", (JsonElement) map.get("data"))
                : older(0, (String) map.get("msg"), null);
    }

    /**
     * The pay-at-shop form (uid, shop_zid) as order/shopPay answers it, each term with its days as
     * the older screen reads them (onpay_type 1 every day, 2 workdays, 3 weekends) and its text.
     */
    @ShopServer.Path("order/confirmshoppay")
    public Object confirmShopPay(ShopServer.Call call) {
        JsonObject reply = older(new OrderPaths().shopPay(call));
        if (reply.has("data") && reply.getAsJsonObject("data").has("shopinfo")) {
            for (JsonElement element : reply.getAsJsonObject("data").getAsJsonArray("shopinfo")) {
                JsonObject rule = element.getAsJsonObject();
                JsonArray days = rule.getAsJsonArray("onpay_type_new");
                rule.addProperty("onpay_type", days.size() == 7 ? "1" : days.contains(new com.google.gson.JsonPrimitive("7")) ? "3" : "2");
                rule.addProperty("onpay_policy", "满" + rule.get("onpay_man").getAsString() + "减" + rule.get("onpay_jian").getAsString());
            }
        }
        return reply;
    }

    /** A pay-at-shop order (totalfee, nocoupon: the part without discount) as order/shopOrderCommit makes it. */
    @ShopServer.Path("order/commitshoporder")
    public Object commitShopOrder(ShopServer.Call call) {
        call.params.put("total_fee", call.param("totalfee"));
        call.params.put("nodiscount_fee", call.param("nocoupon"));
        return older(new OrderPaths().shopOrderCommit(call));
    }

    /** The user's unpaid trades for the older unpaid lists, as order/daifukuan lists them (ten, page 1); code 0 when the page holds none. */
    @ShopServer.Path("home/order/daifukuan")
    public Object unpaidOrders(ShopServer.Call call) {
        JsonObject reply = older(new AccountOrderPaths().unpaidOrders(call));
        return reply.getAsJsonArray("data").size() == 0 ? older(0, "没有数据了", null) : reply;
    }

    /** Paying the user's unpaid order (order_id) from the older lists: its trade number and the sum to pay. */
    @ShopServer.Path("home/order/servicePay")
    public Object servicePay(ShopServer.Call call) {
        JsonObject order = find("orders", "order_id", call.param("order_id"));
        if (order == null || !order.get("uid").getAsString().equals(call.param("uid"))) {
            return older(0, "订单不存在", null);
        }
        if (!"1".equals(order.get("order_status").getAsString())) {
            return older(0, "该订单不是待付款订单", null);
        }
        JsonObject data = new JsonObject();
        data.add("trade_no", order.get("trade_no"));
        data.add("total_fee", order.get("pay_fee"));
        return older(1, "成功", data);
    }

    /** A token for the older version's start receiver, in its form: {code: 1, token}; kept as Api/getToken keeps its tokens. */
    @ShopServer.Path("api/gettonken")
    public Object olderToken(ShopServer.Call call) {
        JsonObject token = new JsonObject();
        token.addProperty("token", java.util.UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("key", java.util.UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("interfaceid", String.valueOf(list("tokens").size() + 1));
        token.addProperty("time", call.param("mtime"));
        list("tokens").add(token);
        JsonObject reply = older(1, "成功", null);
        reply.add("token", token.get("token"));
        return reply;
    }

    /** The signing key and interface id of the newest token (mtime: the app's time in seconds). */
    @ShopServer.Path("api/getkey")
    public Object olderKey(ShopServer.Call call) {
        JsonArray tokens = list("tokens");
        if (tokens.size() == 0) {
            return older(0, "请先获取token", null);
        }
        JsonObject token = tokens.get(tokens.size() - 1).getAsJsonObject();
        JsonObject reply = older(1, "成功", null);
        reply.add("key", token.get("key"));
        reply.add("interfaceid", token.get("interfaceid"));
        return reply;
    }

    /** The newest version of the app for the platform (type): this build's, with no download. */
    @ShopServer.Path("user/versions")
    public Object versions(ShopServer.Call call) {
        JsonObject reply = older(1, "成功", null);
        reply.addProperty("version", "1.0");
        reply.addProperty("url", "");
        reply.addProperty("model", "");
        return reply;
    }

    /** The categories of the sale pages: {id, typename} each. */
    @ShopServer.Path("index/useFenlei")
    public Object saleCategories(ShopServer.Call call) {
        JsonArray categories = new JsonArray();
        for (JsonElement element : list("categories")) {
            JsonObject category = new JsonObject();
            category.add("id", element.getAsJsonObject().get("id"));
            category.add("typename", element.getAsJsonObject().get("name"));
            categories.add(category);
        }
        return older(1, "成功", categories);
    }

    /**
     * The consumption codes of a service order, one a unit bought, made when first asked: id, code
     * and status ("0" unused, "3" refunding); none for a goods order.
     */
    static JsonArray serviceCoupons(JsonObject order) {
        if (!"Y".equals(order.get("service_order").getAsString())) {
            return new JsonArray();
        }
        if (!order.has("coupons")) {
            JsonArray coupons = new JsonArray();
            for (int i = 1; i <= order.get("buy_num").getAsInt(); i++) {
                JsonObject coupon = new JsonObject();
                coupon.addProperty("id", order.get("order_id").getAsString() + "-" + i);
                coupon.addProperty("code", "QB" + order.get("order_id").getAsString() + i);
                coupon.addProperty("status", "0");
                coupons.add(coupon);
            }
            order.add("coupons", coupons);
        }
        return order.getAsJsonArray("coupons");
    }
}
