// Stand-in for the shop server's paths of the cart, orders and payments: the cart holds what was
// added to it, an order takes the cart items it is made of, a payment charge is made for an order.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class OrderPaths {

    private int lastCartId;

    /** Adds a product or a service (data.json's serviceproducts) with its shop, sku and number to the user's cart; the same sku adds up. */
    @ShopServer.Path("home/CartInfo/addCart")
    public Object addCart(ShopServer.Call call) {
        JsonObject product = GoodsPaths.productOrService(call.param("product_id"));
        if (call.param("uid").isEmpty() || product == null) {
            return fail(4001, "缺少参数");
        }
        int number = call.param("buy_num").isEmpty() ? 1 : Integer.parseInt(call.param("buy_num"));
        for (JsonElement element : list("cart")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("uid").getAsString().equals(call.param("uid"))
                    && item.get("product_id").getAsString().equals(call.param("product_id"))
                    && item.get("sku_id").getAsString().equals(call.param("sku_id"))) {
                item.addProperty("buynums", item.get("buynums").getAsInt() + number);
                return ok(item);
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("cart_id", String.valueOf(++lastCartId));
        item.addProperty("uid", call.param("uid"));
        item.add("shop_id", product.get("shop_id"));
        item.add("product_id", product.get("id"));
        item.addProperty("sku_id", call.param("sku_id"));
        item.add("product_name", product.get("name"));
        item.add("price", product.get("price"));
        item.add("mastermap", product.get("image"));
        item.addProperty("buynums", number);
        item.addProperty("service_order", product.has("service") ? "Y" : "N");
        list("cart").add(item);
        return ok(item);
    }

    /**
     * Makes an order of the user's cart items named in cart_ids (comma or colon separated); they leave
     * the cart. is_flag Y (a service bought) makes a service order; shop_status is kept as sent. The
     * user's coupon (coupon_id), where user/useMyconpon2 grants it to these items, and the shop coupons of cash_ids ("<id>:...", as the service order form sends its own), come off the sum to pay
     * and are used (user/getCoupon lists them among the used ones). The remark (buyer_mark) is kept as written for the order's shop. The user's balance sent (user_money), up to
     * what the user holds and what is left to pay, pays for it (money_fee); an order it pays whole is paid.
     * The postage sent (post: a fee, or "<shop id>:<fee>," a shop, as the older settlement sends it) is added to the total to pay.
     */
    @ShopServer.Path("home/order/commitO")
    public Object commitOrder(ShopServer.Call call) {
        BigDecimal off = BigDecimal.ZERO;
        List<String> used = new ArrayList<>();
        for (String id : (call.param("coupon_id") + ":" + call.param("cash_ids")).split(":")) {
            call.params.put("coupon_id", id);
            JsonObject coupon = id.isEmpty() ? null : (JsonObject) ((Map<?, ?>) new CouponPaths().useCoupon(call)).get("data");
            if (coupon != null && "OK".equals(coupon.get("state").getAsString())) {
                off = off.add(new BigDecimal(coupon.get("price").getAsString()));
                used.add(id);
            }
        }
        JsonArray items = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        int number = 0;
        String service = "N";
        for (String cartId : call.param("cart_ids").split("[,:]")) {
            JsonObject cart = find("cart", "cart_id", cartId.trim());
            if (cart != null && cart.get("uid").getAsString().equals(call.param("uid"))) {
                list("cart").remove(cart);
                service = cart.has("service_order") ? cart.get("service_order").getAsString() : service;
                JsonObject shop = find("shops", "id", cart.get("shop_id").getAsString());
                JsonObject item = new JsonObject();
                item.add("product_id", cart.get("product_id"));
                item.add("productname", cart.get("product_name"));
                item.add("product_map", cart.get("mastermap"));
                item.add("one_price", cart.get("price"));
                item.add("market_price", find("productDetails", "product_id", cart.get("product_id").getAsString()).get("market_price"));
                item.addProperty("buy_num", cart.get("buynums").getAsString());
                item.addProperty("sku_value", CartPaths.skuName(cart));
                item.add("shop_id", shop.get("id"));
                item.add("shop_name", shop.get("name"));
                JsonObject product = GoodsPaths.productOrService(cart.get("product_id").getAsString());
                for (String field : new String[]{"tstart_time", "tend_time"}) { // a service's codes' validity
                    if (product.has(field)) {
                        item.add(field, product.get(field));
                    }
                }
                items.add(item);
                number += cart.get("buynums").getAsInt();
                total = total.add(new BigDecimal(cart.get("price").getAsString()).multiply(new BigDecimal(cart.get("buynums").getAsInt())));
            }
        }
        if (items.size() == 0) {
            return fail(4001, "请选择商品");
        }
        for (String fee : call.param("post").split(",")) {
            total = fee.isEmpty() ? total : total.add(new BigDecimal(fee.substring(fee.indexOf(':') + 1)));
        }
        for (String id : used) {
            CouponPaths.held(call.param("uid"), id).addProperty("used", true);
        }
        JsonObject order = new JsonObject();
        String tradeNo = String.valueOf(20261000 + list("orders").size() + 1);
        order.addProperty("order_id", tradeNo);
        order.addProperty("trade_no", tradeNo);
        order.addProperty("uid", call.param("uid"));
        order.addProperty("order_status", "1");
        order.addProperty("service_order", "Y".equals(call.param("is_flag")) ? "Y" : service);
        order.addProperty("shop_status", call.param("shop_status"));
        order.addProperty("shoppay", "N");
        order.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        order.addProperty("msign", "待付款");
        order.addProperty("buy_num", String.valueOf(number));
        order.addProperty("total_fee", total.toPlainString());
        order.addProperty("coupon_price", off.toPlainString());
        order.addProperty("pay_fee", total.subtract(off).max(BigDecimal.ZERO).toPlainString());
        order.add("shop_id", items.get(0).getAsJsonObject().get("shop_id"));
        order.add("shop_name", items.get(0).getAsJsonObject().get("shop_name"));
        order.addProperty("addressid", call.param("addressid"));
        order.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.addProperty("strtime", System.currentTimeMillis() / 1000);
        order.addProperty("buyer_mark", remark(call.param("buyer_mark"), order.get("shop_id").getAsString()));
        order.addProperty("buyer_marks", call.param("buyer_mark"));
        order.addProperty("paid", false);
        order.add("item", items);
        JsonObject account = find("accounts", "uid", call.param("uid"));
        if (!call.param("user_money").isEmpty() && account != null) {
            BigDecimal money = new BigDecimal(call.param("user_money")).min(new BigDecimal(account.get("balance").getAsString())).min(new BigDecimal(order.get("pay_fee").getAsString()));
            account.addProperty("balance", new BigDecimal(account.get("balance").getAsString()).subtract(money).toPlainString());
            order.addProperty("money_fee", money.toPlainString());
            order.addProperty("pay_fee", new BigDecimal(order.get("pay_fee").getAsString()).subtract(money).toPlainString());
            if (new BigDecimal(order.get("pay_fee").getAsString()).signum() == 0) {
                order.addProperty("paid", true);
                order.addProperty("order_status", "Y".equals(order.get("service_order").getAsString()) ? "3" : "2");
                order.addProperty("msign", "Y".equals(order.get("service_order").getAsString()) ? "待消费" : "待发货");
            }
        }
        list("orders").add(order);
        JsonObject data = new JsonObject();
        data.add("product_name", items.get(0).getAsJsonObject().get("productname"));
        data.addProperty("trade_no", Integer.parseInt(tradeNo));
        data.addProperty("total_fee", new BigDecimal(order.get("pay_fee").getAsString()));
        return ok(data);
    }

    /** The remark for the shop in buyer_mark as the settlements send it ("<shop id>:<remark URL-encoded>," a shop), or buyer_mark as sent (the nearby shop's plain remark). */
    static String remark(String sent, String shopId) {
        for (String entry : sent.split(",")) {
            if (entry.startsWith(shopId + ":")) {
                return URLDecoder.decode(entry.substring(shopId.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return sent;
    }

    /**
     * The user's orders of one kind (type N goods, Y services) and status (5 all, else 1 unpaid, 2 to
     * deliver, 3 to receive, 4 to evaluate, 7 refund), newest first, ten a page from page 1.
     */
    @ShopServer.Path("order/getAllOrder")
    public Object getAllOrder(ShopServer.Call call) {
        return ok(page(orders(call.param("uid"), call.param("type"), call.param("status")), call.param("page")));
    }

    /** The user's orders of one kind (N goods, Y services) and status (5 all), oldest first. */
    static JsonArray orders(String uid, String kind, String status) {
        JsonArray found = new JsonArray();
        for (JsonElement element : list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("uid").getAsString().equals(uid) && order.get("service_order").getAsString().equals(kind)
                    && ("5".equals(status) || order.get("order_status").getAsString().equals(status))) {
                found.add(order);
            }
        }
        return found;
    }

    /** Ten of the records, newest first, of the 1-based page. */
    static JsonArray page(JsonArray records, String page) {
        JsonArray shown = new JsonArray();
        int first = (Integer.parseInt(page) - 1) * 10;
        for (int index = records.size() - 1 - first; index >= 0 && shown.size() < 10; index--) {
            shown.add(records.get(index));
        }
        return shown;
    }

    /** A payment charge of an order for the chosen channel (0 alipay, 2 wx, 3 wechat, 4 alipay_wap); unpaid. */
    @ShopServer.Path("Order/getPayInfo")
    public Object getPayInfo(ShopServer.Call call) {
        JsonObject order = find("orders", "trade_no", call.param("trade_no"));
        JsonObject charge = order == null ? null : charge(order, call.param("pay_type"));
        return charge == null ? fail(4002, order == null ? "订单不存在" : "不支持的支付方式") : ok(charge);
    }

    /** The same charge for the service orders' pay screen, in its reply: {code: 1, ch}, or code 200 with a message. */
    @ShopServer.Path("home/order/getPayInfo")
    public Object getServicePayInfo(ShopServer.Call call) {
        JsonObject order = find("orders", "trade_no", call.param("trade_no"));
        JsonObject charge = order == null ? null : charge(order, call.param("pay_type"));
        Map<String, Object> reply = new HashMap<>();
        reply.put("code", charge == null ? 200 : 1);
        reply.put("msg", charge == null ? (order == null ? "订单不存在" : "不支持的支付方式") : "成功");
        reply.put("ch", charge);
        return reply;
    }

    private static JsonObject charge(JsonObject order, String payType) {
        String[] channels = {"alipay", "", "wx", "wechat", "alipay_wap"};
        int type = Integer.parseInt(payType);
        if (type < 0 || type >= channels.length || channels[type].isEmpty()) {
            return null;
        }
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_" + order.get("trade_no").getAsString() + "_" + type);
        charge.addProperty("object", "charge");
        charge.add("order_no", order.get("trade_no"));
        charge.addProperty("amount", new BigDecimal(order.get("pay_fee").getAsString()).movePointRight(2).intValue());
        charge.addProperty("channel", channels[type]);
        charge.add("paid", order.get("paid"));
        return charge;
    }

    /** The payment result pages: the order's number, sum and whether the server holds it paid. */
    @ShopServer.Path({"Wxshop/ShoppingCart/paySuccess", "Wxshop/ShoppingCart/payError"})
    public Object payResult(ShopServer.Call call) {
        JsonObject order = find("orders", "trade_no", call.param("trade_no"));
        String state = order == null ? "订单不存在" : order.get("paid").getAsBoolean() ? "已支付" : "未支付";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付结果</title></head><body><p>订单 "
                + call.param("trade_no") + "：" + state + (order == null ? "" : " ￥" + order.get("pay_fee").getAsString())
                + "</p><button onclick=\"window.location='/Wxshop/Index/mainpage'\">返回首页</button></body></html>";
    }

    /**
     * A refund application of the user's order (zorder_id: the order or its item): the whole order goes to
     * the refund orders (status 7), as a service order's one line does; a goods line's refund (its sum and count) marks
     * that line alone (order/orderDetails gives it refound_status 1); refund_type 2 (return the goods) adds the return steps; its description, phone and pictures are kept. The data
     * is the message that the refund screen shows.
     */
    @ShopServer.Path("order/submitRefund")
    public Object submitRefund(ShopServer.Call call) {
        JsonObject order = find("orders", "order_id", call.param("order_id"));
        if (order == null || !order.get("uid").getAsString().equals(call.param("uid"))) {
            return fail(4002, "订单不存在");
        }
        if (call.param("reason").isEmpty()) {
            return fail(4001, "请选择退款原因");
        }
        JsonObject refund = new JsonObject();
        refund.add("uid", order.get("uid"));
        refund.add("order_id", order.get("order_id"));
        refund.addProperty("zorder_id", call.param("zorder_id").isEmpty() ? call.param("order_id") : call.param("zorder_id"));
        refund.addProperty("refund_type", call.param("refund_type"));
        refund.addProperty("reason", call.param("reason"));
        for (String field : new String[]{"reason1", "mobile", "img1", "img2", "img3"}) {
            if (!call.param(field).isEmpty()) {
                refund.addProperty(field, call.param(field));
            }
        }
        JsonObject line = line(order, call.param("zorder_id"));
        refund.addProperty("money", !call.param("money").isEmpty() ? call.param("money") : line == null ? AccountOrderPaths.paidSum(order) : fee(line));
        refund.add("buy_num", (line == null ? order : line).get("buy_num"));
        refund.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        list("refunds").add(refund);
        if (line == null || "Y".equals(order.get("service_order").getAsString())) {
            order.addProperty("order_status", "7");
            order.addProperty("msign", "退款中");
        }
        return ok("退款申请已提交");
    }

    /** The order's line of a zorder_id "<order>-<n>" (its n-th item, as order/orderDetails numbers them), or null for the whole order. */
    static JsonObject line(JsonObject order, String zorderId) {
        String prefix = order.get("order_id").getAsString() + "-";
        JsonArray items = order.getAsJsonArray("item");
        int n = zorderId.startsWith(prefix) && zorderId.substring(prefix.length()).matches("\\d+") ? Integer.parseInt(zorderId.substring(prefix.length())) : 0;
        return n >= 1 && n <= items.size() ? items.get(n - 1).getAsJsonObject() : null;
    }

    /** A line's sum: its price times its count. */
    static String fee(JsonObject line) {
        return new BigDecimal(line.get("one_price").getAsString()).multiply(new BigDecimal(line.get("buy_num").getAsString())).toPlainString();
    }

    /**
     * The latest refund of the user's order (zorder_id): "0" its sum and number of goods, "3" its steps,
     * each [text, time, 1 done / 0 to come]; or 4002 when there is none.
     */
    @ShopServer.Path("order/recound")
    public Object refundStatus(ShopServer.Call call) {
        JsonObject refund = AccountOrderPaths.refund(call.param("zorder_id"), call.param("uid"));
        if (refund == null) {
            return fail(4002, "没有退款记录");
        }
        JsonArray sum = new JsonArray();
        sum.add(refund.get("money"));
        sum.add(refund.get("buy_num"));
        JsonObject steps = new JsonObject();
        steps.add("create_time", step("提交退款申请", refund.get("create_time").getAsString(), "1"));
        if ("2".equals(refund.get("refund_type").getAsString())) {
            steps.add("pla_agree_time", step("平台同意退货", refund.get("create_time").getAsString(), "1"));
            steps.add("send_time", step("寄回商品", "", "0"));
        }
        steps.add("seller_time", step("商家处理", "", "0"));
        steps.add("pla_time", step("平台退款", "", "0"));
        steps.add("succ_time", step("退款成功", "", "0"));
        JsonObject detail = new JsonObject();
        detail.add("0", sum);
        detail.add("3", steps);
        return ok(detail);
    }

    private static JsonArray step(String text, String time, String done) {
        JsonArray step = new JsonArray();
        step.add(text);
        step.add(time);
        step.add(done);
        return step;
    }

    /**
     * The logistics of the user's order: its number, its waybill and courier once shipped, the tracking
     * entries. The program's api client (it sends device_type) reads them as data of code 200; the
     * screens that send the signed query alone read them as "arr" of code 1.
     */
    @ShopServer.Path("order/wuliu")
    public Object logistics(ShopServer.Call call) {
        JsonObject order = find("orders", "order_id", call.param("order_id"));
        if (order == null || !order.get("uid").getAsString().equals(call.param("uid"))) {
            return fail(4002, "订单不存在");
        }
        JsonObject logistics = new JsonObject();
        logistics.add("orded_id", order.get("trade_no"));
        logistics.addProperty("waybill_id", order.has("waybill_id") ? order.get("waybill_id").getAsString() : "");
        logistics.addProperty("name", order.has("express") ? order.get("express").getAsString() : "");
        logistics.add("data", order.has("tracking") ? order.get("tracking") : new JsonArray());
        if (call.params.containsKey("device_type")) {
            return ok(logistics);
        }
        Map<String, Object> reply = ok(null);
        reply.put("code", 1);
        reply.put("arr", logistics);
        return reply;
    }

    /** The shop's in-store discount rules (data.json's "onpay"; none: no shopinfo) and the user's phone and balance. */
    @ShopServer.Path("order/shopPay")
    public Object shopPay(ShopServer.Call call) {
        JsonObject shop = find("shops", "id", call.param("shop_zid"));
        JsonObject account = find("accounts", "uid", call.param("uid"));
        if (shop == null || account == null) {
            return fail(4002, shop == null ? "店铺不存在" : "无相关用户信息");
        }
        JsonObject user = new JsonObject();
        user.add("mobile", account.get("mobile"));
        user.addProperty("money", new BigDecimal(account.get("balance").getAsString()).intValue());
        JsonObject pay = new JsonObject();
        pay.add("userinfo", user);
        pay.add("shop_name", shop.get("name"));
        pay.add("area", shop.get("address"));
        JsonArray rules = rules(call.param("shop_zid"));
        if (rules.size() > 0) {
            pay.add("shopinfo", rules);
        }
        return ok(pay);
    }

    /**
     * An in-store payment's order: the total less the discount of the highest rule that the
     * discountable part (total less nodiscount_fee) reaches, when the rule's hours and weekdays hold now.
     */
    @ShopServer.Path("order/shopOrderCommit")
    public Object shopOrderCommit(ShopServer.Call call) {
        JsonObject shop = find("shops", "id", call.param("shop_zid"));
        BigDecimal total;
        BigDecimal noDiscount;
        try {
            total = new BigDecimal(call.param("total_fee"));
            noDiscount = call.param("nodiscount_fee").isEmpty() ? BigDecimal.ZERO : new BigDecimal(call.param("nodiscount_fee"));
        } catch (NumberFormatException e) {
            return fail(4002, "请输入消费总额");
        }
        if (shop == null || total.signum() <= 0 || noDiscount.compareTo(total) > 0) {
            return fail(4002, shop == null ? "店铺不存在" : "请输入正确的金额");
        }
        Calendar now = Calendar.getInstance();
        String weekDay = String.valueOf((now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
        BigDecimal discount = BigDecimal.ZERO;
        for (JsonElement element : rules(call.param("shop_zid"))) {
            JsonObject rule = element.getAsJsonObject();
            int hour = now.get(Calendar.HOUR_OF_DAY);
            if (hour >= rule.get("onpay_start").getAsInt() && hour < rule.get("onpay_end").getAsInt()
                    && rule.getAsJsonArray("onpay_type_new").contains(new JsonPrimitive(weekDay))
                    && total.subtract(noDiscount).compareTo(new BigDecimal(rule.get("onpay_man").getAsString())) >= 0
                    && new BigDecimal(rule.get("onpay_jian").getAsString()).compareTo(discount) > 0) {
                discount = new BigDecimal(rule.get("onpay_jian").getAsString());
            }
        }
        JsonObject order = new JsonObject();
        String tradeNo = String.valueOf(20261000 + list("orders").size() + 1);
        order.addProperty("order_id", tradeNo);
        order.addProperty("trade_no", tradeNo);
        order.addProperty("uid", call.param("uid"));
        order.addProperty("order_status", "1");
        order.addProperty("service_order", "Y");
        order.addProperty("shoppay", "Y");
        order.addProperty("msign", "待付款");
        order.addProperty("buy_num", "1");
        order.addProperty("total_fee", total.toPlainString());
        order.addProperty("youhui_price", discount.toPlainString());
        order.addProperty("pay_fee", total.subtract(discount).toPlainString());
        order.add("shop_id", shop.get("id"));
        order.add("shop_name", shop.get("name"));
        order.addProperty("paid", false);
        order.add("item", new JsonArray());
        list("orders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("trade_no", Integer.parseInt(tradeNo));
        data.add("total_fee", order.get("pay_fee"));
        data.add("shop_name", shop.get("name"));
        data.add("youhui_price", order.get("youhui_price"));
        return ok(data);
    }

    /**
     * The user's review of an order (pingjia: goods with their text "sign" and pictures, servenum,
     * isniming): a comment per product, which the product's comments (productComments) list with its
     * rating (serve), time and the user's nickname; the order is then reviewed.
     */
    @ShopServer.Path("order/comment")
    public Object comment(ShopServer.Call call) {
        JsonObject order = find("orders", "order_id", call.param("order_id"));
        if (order == null || !order.get("uid").getAsString().equals(call.param("uid"))) {
            return fail(4002, "订单不存在");
        }
        JsonObject review = JsonParser.parseString(call.param("pingjia")).getAsJsonObject();
        if (!review.has("goods") || review.getAsJsonArray("goods").size() == 0) {
            return fail(4001, "请评价商品");
        }
        keepReview(order, review);
        return ok(null);
    }

    /** Each product's review of the order (as order/comment and the older home/order/commentonly take it) among the user's and the product's comments; the order is then reviewed. */
    static void keepReview(JsonObject order, JsonObject review) {
        for (JsonElement element : review.getAsJsonArray("goods")) {
            JsonObject comment = element.getAsJsonObject().deepCopy();
            comment.add("uid", order.get("uid"));
            comment.add("order_id", order.get("order_id"));
            comment.add("servenum", review.get("servenum"));
            comment.add("isniming", review.get("isniming"));
            comment.addProperty("conform", comment.get("serve").getAsString());
            comment.addProperty("content", comment.has("content") ? comment.get("content").getAsString() : ""); // a review without text sends none
            comment.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            comment.add("nicename", find("users", "uid", order.get("uid").getAsString()).get("nickname"));
            list("comments").add(comment);
            list("productComments").add(comment);
        }
        order.addProperty("buyer_rate", "Y");
        order.addProperty("order_status", "5");
        order.addProperty("msign", "已评价");
    }

    private static JsonArray rules(String shopZid) {
        JsonArray rules = new JsonArray();
        for (JsonElement element : list("onpay")) {
            if (element.getAsJsonObject().get("shop_zid").getAsString().equals(shopZid)) {
                rules.add(element);
            }
        }
        return rules;
    }
}
