// Stand-in for the shop server's paths of the member pages: the user's favourites (kept by
// GoodsPaths as {uid, product_id}, a shop as "shop" + its id) listed and let go; a refund (kept by
// OrderPaths' order/submitRefund) shown and cancelled, its goods sent back (data.json's carriers, the
// shop's address); the user's info and order counts, unpaid orders, the near-shop settlement and a
// service order's refund.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class AccountOrderPaths {

    static final int PAGE_SIZE = 15;

    /** 我的收藏: a page of the user's favourite products and services (flag 0) or shops (flag 1), 15 a page. */
    @ShopServer.Path("user/getCollection")
    public Object collections(ShopServer.Call call) {
        if (call.user() == null) {
            return fail(4001, "请先登录");
        }
        String uid = call.user().get("uid").getAsString();
        boolean shops = "1".equals(call.param("flag"));
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        JsonArray all = new JsonArray();
        for (JsonElement element : list("favourites")) {
            JsonObject favourite = element.getAsJsonObject();
            String id = favourite.get("product_id").getAsString();
            if (!favourite.get("uid").getAsString().equals(uid) || id.startsWith("shop") != shops) {
                continue;
            }
            JsonObject item = shops ? shop(id.substring(4)) : product(id);
            if (item != null) {
                all.add(item);
            }
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            result.add(all.get(i));
        }
        return ok(result);
    }

    private static JsonObject product(String id) {
        JsonObject product = GoodsPaths.productOrService(id);
        if (product == null) {
            return null;
        }
        JsonObject item = GoodsPaths.product(product, "");
        item.addProperty("status", "1");
        return item;
    }

    private static JsonObject shop(String id) {
        JsonObject shop = find("shops", "id", id);
        if (shop == null) {
            return null;
        }
        JsonObject item = new JsonObject();
        item.addProperty("shop_zid", id);
        item.add("shop_name", shop.get("name"));
        item.add("area", shop.get("address"));
        item.addProperty("shop_desc", shop.has("desc") ? shop.get("desc").getAsString() : "");
        item.add("mastermap", find("nearShops", "shop_id", id).get("shop_logo"));
        return item;
    }

    /** 删除收藏: lets go the user's favourites whose product or shop ids are joined as "id|=id". */
    @ShopServer.Path("user/delCollection")
    public Object deleteCollections(ShopServer.Call call) {
        if (call.user() == null) {
            return fail(4001, "请先登录");
        }
        String uid = call.user().get("uid").getAsString();
        if (call.param("collectid").isEmpty()) {
            return fail(4001, "缺少参数");
        }
        for (String id : call.param("collectid").split("\\|=?")) {
            for (String favourite : new String[]{id, "shop" + id}) {
                JsonObject found = GoodsPaths.favourite(uid, favourite);
                if (found != null) {
                    list("favourites").remove(found);
                }
            }
        }
        return ok(null);
    }

    /** The user's latest refund of the order line (zorder_id), or null. */
    static JsonObject refund(String zorderId, String uid) {
        for (int i = list("refunds").size() - 1; i >= 0; i--) {
            JsonObject refund = list("refunds").get(i).getAsJsonObject();
            if (covers(refund, zorderId) && (uid == null || refund.get("uid").getAsString().equals(uid))) {
                return refund;
            }
        }
        return null;
    }

    /** Whether the refund is of the order line (zorder_id): its own, or its order's (kept under the order's id) for a line "<order>-<n>", or a line's for its order's id. */
    static boolean covers(JsonObject refund, String zorderId) {
        String refunded = refund.get("zorder_id").getAsString();
        return refunded.equals(zorderId) || zorderId.startsWith(refunded + "-") || refunded.startsWith(zorderId + "-");
    }

    private static String text(JsonObject record, String field) {
        return record.has(field) ? record.get(field).getAsString() : "";
    }

    /** 退款详情 of an order line (zorder_id): its type, reason, description, phone, pictures, sum, state (1 applied; a return of the goods 5, to send back, then 6 sent) and return. */
    @ShopServer.Path("order/refundInfo")
    public Object refundInfo(ShopServer.Call call) {
        JsonObject refund = refund(call.param("zorder_id"), null);
        if (refund == null) {
            return fail(4002, "没有退款记录");
        }
        String status = refund.has("refound_status") ? refund.get("refound_status").getAsString() : "2".equals(text(refund, "refund_type")) ? "5" : "1";
        JsonObject account = find("accounts", "uid", refund.get("uid").getAsString());
        JsonObject data = new JsonObject();
        data.add("uid", refund.get("uid"));
        data.add("zorder_id", refund.get("zorder_id"));
        data.addProperty("refound_code", "TK" + refund.get("zorder_id").getAsString());
        data.add("refound_type", refund.get("refund_type"));
        data.addProperty("refound_type_name", "2".equals(text(refund, "refund_type")) ? "退款退货" : "仅退款");
        data.add("refound_reason", refund.get("reason"));
        data.addProperty("refound_msg", text(refund, "reason1"));
        data.addProperty("linkphone", refund.has("mobile") ? text(refund, "mobile") : account == null ? "" : text(account, "mobile"));
        data.add("refound_money", refund.get("money"));
        data.addProperty("refound_status", status);
        data.addProperty("refound_status_name", "6".equals(status) ? "退货已寄出" : "5".equals(status) ? "请寄回商品" : "退款申请中");
        data.addProperty("img", text(refund, "img1"));
        data.addProperty("img2", text(refund, "img2"));
        data.addProperty("img3", text(refund, "img3"));
        data.addProperty("send_time", text(refund, "send_time"));
        data.addProperty("time", 7 * 24 * 3600);
        data.addProperty("couponid", "");
        data.addProperty("create_time", text(refund, "create_time"));
        return ok(data);
    }

    /** 取消退款申请 of the user's order line (zorder_id, or order_id), each refund of it: an order refunded whole (7) is back to be delivered (a service order: to be used). */
    @ShopServer.Path("order/cancelRefund")
    public Object cancelRefund(ShopServer.Call call) {
        String zorderId = call.param("zorder_id").isEmpty() ? call.param("order_id") : call.param("zorder_id");
        JsonObject refund = refund(zorderId, call.param("uid"));
        if (refund == null) {
            return fail(4002, "没有退款记录");
        }
        for (JsonObject each = refund; each != null; each = refund(zorderId, call.param("uid"))) {
            list("refunds").remove(each);
        }
        JsonObject order = find("orders", "order_id", refund.get("order_id").getAsString());
        if (order != null && "7".equals(order.get("order_status").getAsString())) {
            order.addProperty("order_status", "Y".equals(text(order, "service_order")) ? "3" : "2");
            order.addProperty("msign", "Y".equals(text(order, "service_order")) ? "待消费" : "待发货");
        }
        java.util.Map<String, Object> reply = ok(null);
        reply.put("msg", "取消成功");
        return reply;
    }

    /** 物流公司 that a return can be sent by (data.json's "expresses"). */
    @ShopServer.Path("order/expressList")
    public Object expressList(ShopServer.Call call) {
        return ok(list("expresses"));
    }

    /** 退货地址: the return address (the shop of the refunded order) of the user's refund (zorder_id, refound_code). */
    @ShopServer.Path("order/refundAddress")
    public Object refundAddress(ShopServer.Call call) {
        JsonObject refund = refund(call.param("zorder_id"), call.param("uid"));
        if (refund == null || !("TK" + call.param("zorder_id")).equals(call.param("refound_code"))) {
            return fail(4002, "没有退款记录");
        }
        JsonObject order = find("orders", "order_id", refund.get("order_id").getAsString());
        JsonObject shop = find("shops", "id", order.get("shop_id").getAsString());
        JsonObject address = new JsonObject();
        address.add("shipments_name", shop.get("name"));
        address.add("phone", shop.get("phone"));
        JsonArray area = new JsonArray(); // the shop's province, city and county (data.json's "regions")
        for (JsonElement id : shop.getAsJsonArray("region_ids")) {
            area.add(find("regions", "id", id.getAsString()));
        }
        address.add("area", area);
        address.add("shipments_address", shop.get("address"));
        address.addProperty("postcode", text(shop, "postcode"));
        JsonObject info = new JsonObject();
        info.add("zorder_id", refund.get("zorder_id"));
        info.addProperty("refound_code", call.param("refound_code"));
        JsonObject data = new JsonObject();
        data.add("address_name", address);
        data.add("refund_info", info);
        return ok(data);
    }

    /** 提交退货单: the waybill (delivery), carrier (company) and remark of the returned goods. */
    @ShopServer.Path("order/submitRefundList")
    public Object submitRefundList(ShopServer.Call call) {
        JsonObject refund = refund(call.param("zorder_id"), null);
        if (refund == null || !("TK" + call.param("zorder_id")).equals(call.param("refound_code"))) {
            return fail(4002, "没有退款记录");
        }
        if (call.param("delivery").isEmpty()) {
            return fail(4001, "请填写快递单号");
        }
        refund.addProperty("delivery", call.param("delivery"));
        refund.addProperty("company", call.param("company"));
        refund.addProperty("remark", call.param("remark"));
        refund.addProperty("send_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        refund.addProperty("refound_status", "6");
        return ok(null);
    }

    /** 用户信息 of the account with this phone: its user's nickname, avatar, sex, district and a login token. */
    @ShopServer.Path("user/getUserInfo")
    public Object userInfo(ShopServer.Call call) {
        JsonObject account = find("accounts", "mobile", call.param("mobile"));
        JsonObject user = account == null ? call.user() : find("users", "uid", account.get("uid").getAsString());
        if (user == null) {
            return fail(4004, "无相关用户信息");
        }
        JsonObject info = new JsonObject();
        info.add("uid", user.get("uid"));
        info.add("username", user.get("username"));
        info.add("nickname", user.get("nickname"));
        info.add("avatar1", user.get("imageurl"));
        info.addProperty("sex", text(user, "sex").isEmpty() ? "1" : text(user, "sex"));
        info.addProperty("district", text(user, "district"));
        JsonObject login = null;
        for (JsonElement element : list("logins")) {
            if (element.getAsJsonObject().get("username").getAsString().equals(user.get("username").getAsString())) {
                login = element.getAsJsonObject();
            }
        }
        info.addProperty("wxToken", login == null ? "" : login.get("wxtoken").getAsString());
        return ok(info);
    }

    /**
     * 订单数量 of the user: goods orders (enopay unpaid, epayed to deliver, esend to receive,
     * eevaluation to evaluate, erefound refunding) and service orders (nopay, send, evaluation, refound).
     */
    @ShopServer.Path("order/getOrderNumber")
    public Object orderNumber(ShopServer.Call call) {
        if (call.user() == null) {
            return fail(4001, "请先登录");
        }
        String uid = call.user().get("uid").getAsString();
        String[] goods = {"enopay", "epayed", "esend", "eevaluation", "", "", "erefound"};
        String[] services = {"nopay", "", "send", "evaluation", "", "", "refound"};
        int[][] counts = new int[2][7];
        for (JsonElement element : list("orders")) {
            JsonObject order = element.getAsJsonObject();
            int status = Integer.parseInt(order.get("order_status").getAsString());
            if (order.get("uid").getAsString().equals(uid) && status >= 1 && status <= 7) {
                counts["Y".equals(text(order, "service_order")) ? 1 : 0][status - 1]++;
            }
        }
        JsonObject data = new JsonObject();
        for (int i = 0; i < 7; i++) {
            if (!goods[i].isEmpty()) {
                data.addProperty(goods[i], String.valueOf(counts[0][i]));
            }
            if (!services[i].isEmpty()) {
                data.addProperty(services[i], String.valueOf(counts[1][i]));
            }
        }
        return ok(data);
    }

    /** 第三方登录: no account here is bound to a platform's user. */
    @ShopServer.Path("user/thirdLogin")
    public Object thirdLogin(ShopServer.Call call) {
        return fail(4004, "该账号未绑定");
    }

    /** 待付款订单: the user's unpaid goods orders, newest first, ten a page from page 1, each with its products. */
    @ShopServer.Path("order/daifukuan")
    public Object unpaidOrders(ShopServer.Call call) {
        JsonArray unpaid = new JsonArray();
        for (JsonElement element : list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("uid").getAsString().equals(call.param("uid")) && "1".equals(text(order, "order_status"))
                    && !"Y".equals(text(order, "service_order"))) {
                JsonObject shown = new JsonObject();
                shown.add("trade_no", order.get("trade_no"));
                shown.add("order_id", order.get("order_id"));
                shown.addProperty("time", text(order, "create_time"));
                shown.add("price", order.get("pay_fee"));
                shown.add("prodcut", order.get("item"));
                unpaid.add(shown);
            }
        }
        return ok(OrderPaths.page(unpaid, call.param("page").isEmpty() ? "1" : call.param("page")));
    }

    /** The user's cart goods of the shop (a service's cart item is settled on its own order form). */
    private static JsonArray shopCart(String uid, String shopId) {
        JsonArray items = new JsonArray();
        for (JsonElement element : list("cart")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("uid").getAsString().equals(uid) && item.get("shop_id").getAsString().equals(shopId)
                    && !(item.has("service_order") && "Y".equals(item.get("service_order").getAsString()))) {
                items.add(item);
            }
        }
        return items;
    }

    /** 附近商户结算: the user's cart goods of the shop (shop_id) with their sum, the user's addresses, the shop. */
    @ShopServer.Path("nearshop/confirm")
    public Object nearShopConfirm(ShopServer.Call call) {
        JsonObject shop = find("shops", "id", call.param("shop_id"));
        if (call.user() == null || shop == null) {
            return fail(4001, "缺少参数");
        }
        String uid = call.user().get("uid").getAsString();
        JsonArray products = new JsonArray();
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (JsonElement element : shopCart(uid, call.param("shop_id"))) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = new JsonObject();
            product.add("product_name", item.get("product_name"));
            product.add("mastermap", item.get("mastermap"));
            product.add("current_price", item.get("price"));
            product.addProperty("number", item.get("buynums").getAsString());
            products.add(product);
            total = total.add(new java.math.BigDecimal(item.get("price").getAsString()).multiply(new java.math.BigDecimal(item.get("buynums").getAsInt())));
        }
        JsonArray addresses = new JsonArray();
        for (JsonElement element : list("addresses")) {
            if (element.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                addresses.add(element);
            }
        }
        JsonObject shopinfo = new JsonObject();
        shopinfo.add("shop_name", shop.get("name"));
        JsonObject data = new JsonObject();
        data.add("address", addresses);
        data.add("products", products);
        data.addProperty("total_fee", total.toPlainString());
        data.add("shopinfo", shopinfo);
        return ok(data);
    }

    /** 附近商户下单: an order of the user's cart goods of the shop, as the settlement makes one (unpaid). */
    @ShopServer.Path("nearshop/makeOrder")
    public Object nearShopMakeOrder(ShopServer.Call call) {
        if (call.user() == null) {
            return fail(4001, "请先登录");
        }
        String uid = call.user().get("uid").getAsString();
        StringBuilder cartIds = new StringBuilder();
        for (JsonElement element : shopCart(uid, call.param("shop_id"))) {
            cartIds.append(element.getAsJsonObject().get("cart_id").getAsString()).append(':');
        }
        call.params.put("uid", uid);
        call.params.put("cart_ids", cartIds.toString());
        return new OrderPaths().commitOrder(call);
    }

    /**
     * 可退金额 of the user's order (order_id), or of its line (zorder_id "<order>-<n>"): sign T with the paid sum (a line's: its price times its count) for a paid order, the refund
     * types its state allows (only money before delivery; money or goods after); sign F when unpaid.
     */
    @ShopServer.Path("order/obtainMoney")
    public Object obtainMoney(ShopServer.Call call) {
        JsonObject order = find("orders", "order_id", call.param("order_id"));
        if (order == null || call.user() == null || !order.get("uid").getAsString().equals(call.user().get("uid").getAsString())) {
            return fail(4002, "订单不存在");
        }
        boolean paid = order.get("paid").getAsBoolean();
        String status = order.get("order_status").getAsString();
        JsonArray types = new JsonArray();
        types.add(refundType(1, "仅退款"));
        if ("3".equals(status) || "4".equals(status)) {
            types.add(refundType(2, "退款退货"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("sign", paid ? "T" : "F");
        data.addProperty("msg", paid ? "" : "订单未支付");
        JsonObject line = OrderPaths.line(order, call.param("zorder_id"));
        data.addProperty("paid", !paid ? "0" : line == null ? paidSum(order) : OrderPaths.fee(line));
        data.addProperty("order_status", status);
        data.add("refundtype", types);
        return ok(data);
    }

    /** What the user paid for the whole order: its pay_fee and the balance it took (money_fee). */
    static String paidSum(JsonObject order) {
        return new java.math.BigDecimal(order.get("pay_fee").getAsString()).add(new java.math.BigDecimal(order.has("money_fee") ? order.get("money_fee").getAsString() : "0")).toPlainString();
    }

    private static JsonObject refundType(int id, String name) {
        JsonObject type = new JsonObject();
        type.addProperty("id", id);
        type.addProperty("name", name);
        return type;
    }

    /** 退款原因 of a refund type (refound_type; data.json's "refundreasons"). */
    @ShopServer.Path("order/refundReasons")
    public Object refundReasons(ShopServer.Call call) {
        JsonArray reasons = new JsonArray();
        for (JsonElement element : list("refundreasons")) {
            if (element.getAsJsonObject().get("type").getAsString().equals(call.param("refound_type"))) {
                reasons.add(element);
            }
        }
        return ok(reasons);
    }

    /** 退款结果 of an order line (zorder_id): {code: 1, data: its 退款详情 (order/refundInfo)} as the service refund screen reads it. */
    @ShopServer.Path("home/order/showRefundOne")
    @SuppressWarnings("unchecked")
    public Object showRefundOne(ShopServer.Call call) {
        java.util.Map<String, Object> reply = (java.util.Map<String, Object>) refundInfo(call);
        reply.put("code", reply.containsKey("data") ? 1 : 0);
        return reply;
    }

    /** 待支付订单详情 of the user's trade (uid, trade_no) as the program's unpaid order detail reads it: the older detail's data with the sum to pay. */
    @ShopServer.Path("order/waitPayDetails")
    public Object waitPayDetails(ShopServer.Call call) {
        JsonObject reply = (JsonObject) new OlderOrderPaths().waitPay(call);
        if (reply.get("code").getAsInt() != 1) {
            return fail(4002, reply.get("msg").getAsString());
        }
        JsonObject data = reply.getAsJsonObject("data");
        data.add("pay_fee", data.get("price"));
        return ok(data);
    }

    /** 取消订单 of the user's unpaid trade (trade_no) for the program's screens: closed as the older cancel closes it, answered 200. */
    @ShopServer.Path("order/cancelOrder")
    public Object cancelOrder(ShopServer.Call call) {
        JsonObject reply = (JsonObject) new OlderOrderPaths().cancelTrade(call);
        return reply.get("code").getAsInt() == 1 ? ok(null) : fail(4002, reply.get("msg").getAsString());
    }

    /** 修改用户信息: the user's nickname, sex and district (and avatar, when given). */
    @ShopServer.Path("user/updateUserInfo")
    public Object updateUserInfo(ShopServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return fail(4001, "请先登录");
        }
        if (call.param("nickname").isEmpty()) {
            return fail(4001, "昵称不能为空");
        }
        user.addProperty("nickname", call.param("nickname"));
        user.addProperty("district", call.param("district"));
        if (!call.param("sex").isEmpty()) {
            user.addProperty("sex", call.param("sex"));
        }
        if (!call.param("avatar").isEmpty()) {
            user.addProperty("imageurl", call.param("avatar"));
        }
        return ok(null);
    }

    /** 用户地址 of the user (uid) after registering: the located province-city-county, kept as the user's district (地区, which user/getUserInfo answers and 个人信息 shows). */
    @ShopServer.Path("user/toUserinfo")
    public Object toUserinfo(ShopServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return fail(4001, "请先登录");
        }
        user.addProperty("district", call.param("address"));
        return ok("");
    }

    /** The service codes (服务券) of a service order as the refund form reads them: status 200 unused, 300 refunding (the order's codes: 0 and 3). */
    private static JsonArray serviceCodes(JsonObject order) {
        JsonArray codes = new JsonArray();
        for (JsonElement element : OlderOrderPaths.serviceCoupons(order)) {
            JsonObject code = element.getAsJsonObject().deepCopy();
            String status = code.get("status").getAsString();
            code.addProperty("status", "0".equals(status) ? "200" : "3".equals(status) ? "300" : status);
            codes.add(code);
        }
        return codes;
    }

    /** 服务单退款: the price of one service of the service order (order_id) and its service codes. */
    @ShopServer.Path("home/order/fuwuRefundshow")
    public Object serviceRefundShow(ShopServer.Call call) {
        JsonObject order = find("orders", "order_id", call.param("order_id"));
        if (order == null || !"Y".equals(text(order, "service_order"))) {
            return fail(4002, "订单不存在");
        }
        JsonObject data = new JsonObject();
        data.add("everyprice", order.getAsJsonArray("item").get(0).getAsJsonObject().get("one_price"));
        data.add("order_id", order.get("order_id"));
        data.addProperty("order_zid", call.param("zorder_id"));
        data.add("coupon", serviceCodes(order));
        return ok(data);
    }

    /** 退款原因 of every refund type (data.json's "refundreasons"). */
    @ShopServer.Path("Order/refound_reason")
    public Object allRefundReasons(ShopServer.Call call) {
        return ok(list("refundreasons"));
    }

    /** 服务单申请退款 of the chosen service codes (coupon: ids joined by "|"): the codes go to refunding, the order to the refunds. */
    @ShopServer.Path("order/fuwuRefundsub")
    public Object serviceRefundSubmit(ShopServer.Call call) {
        JsonObject order = find("orders", "order_id", call.param("order_id"));
        if (order == null || !"Y".equals(text(order, "service_order"))) {
            return fail(4002, "订单不存在");
        }
        if (call.param("coupon").isEmpty()) {
            return fail(4001, "请选择服务券");
        }
        int count = 0;
        for (String id : call.param("coupon").split("\\|")) {
            for (JsonElement element : OlderOrderPaths.serviceCoupons(order)) {
                JsonObject code = element.getAsJsonObject();
                if (code.get("id").getAsString().equals(id) && "0".equals(code.get("status").getAsString())) {
                    code.addProperty("status", "3");
                    count++;
                }
            }
        }
        java.math.BigDecimal price = order.getAsJsonArray("item").get(0).getAsJsonObject().get("one_price").getAsBigDecimal();
        JsonObject refund = new JsonObject();
        refund.add("uid", order.get("uid"));
        refund.add("order_id", order.get("order_id"));
        refund.addProperty("zorder_id", call.param("zorder_id").isEmpty() ? call.param("order_id") : call.param("zorder_id"));
        refund.addProperty("refund_type", "1");
        refund.addProperty("reason", call.param("reason"));
        refund.addProperty("reason1", call.param("reason1"));
        refund.addProperty("money", price.multiply(new java.math.BigDecimal(count)).toPlainString());
        refund.addProperty("buy_num", String.valueOf(count));
        refund.addProperty("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        list("refunds").add(refund);
        order.addProperty("order_status", "7");
        order.addProperty("msign", "退款中");
        return ok(null);
    }
}
