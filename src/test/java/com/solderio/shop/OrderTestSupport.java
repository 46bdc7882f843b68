package com.solderio.shop;

import com.alibaba.fastjson.JSON;

/** What the order screens' tests start from: a signed-in user with a token, a cart, an order. */
public final class OrderTestSupport {

    /**
     * Alice's uid at the server; every request here names it.
     */
    public static final String UID = "1001";

    private OrderTestSupport() {
    }

    /** Starts the server and signs the server's user alice in with her phone and password, as the program's account login does. */
    public static void signIn() throws Exception {
        // Phone login, unlike loginAtPage, which goes through the login page.
        TestServer.loginWithPhone("13800000001", "alice123");
    }

    /** Puts a product into alice's cart (as the product page does) and returns its cart id. */
    public static String addToCart(String productId, int number) throws Exception {
        // sku_id is always 0 here.
        String reply = TestServer.post("http://userapi.mall.example/home/CartInfo/addCart",
                "uid=" + UID + "&sku_id=0&product_id=" + productId + "&buy_num=" + number);
        // A reply without "data" throws NullPointerException.
        return JSON.parseObject(reply).getJSONObject("data").getString("cart_id");
    }

    /** Makes an order of one product (cart, then settlement) and returns its trade number. */
    public static String order(String productId, int number) throws Exception {
        // The new cart line goes straight into the order, with address 1.
        String reply = TestServer.post("http://userapi.mall.example/home/order/commitO",
                "uid=" + UID + "&cart_ids=" + addToCart(productId, number) + "&addressid=1");
        return JSON.parseObject(reply).getJSONObject("data").getString("trade_no");
    }

    /** Makes a paid service order of two of a service (product 4), applies for its line's refund (which puts it among the refunds) and for the refund of its service code, as the service refund form does; returns its trade number. */
    public static String refundedServiceOrder() throws Exception {
        // servercart puts the service in the cart; its id is at data.pro.cart_id.
        String cartId = JSON.parseObject(TestServer.post("http://userapi.mall.example/home/cart/servercart",
                "uid=" + UID + "&product_id=4&sku_id=0")).getJSONObject("data").getJSONObject("pro").getString("cart_id");
        TestServer.post("http://userapi.mall.example/home/cart/changeNum", "uid=" + UID + "&cart_id=" + cartId + "&buy_num=2"); // the line's refund 120.00, then one code's 60.00
        String tradeNo = JSON.parseObject(TestServer.post("http://userapi.mall.example/home/order/commitO",
                "uid=" + UID + "&cart_ids=" + cartId + "&addressid=1")).getJSONObject("data").getString("trade_no");
        // The order must be paid before either refund is applied for.
        markPaid(tradeNo);
        // zorder_id tradeNo-1 names the order's first line.
        TestServer.post("http://userapi.mall.example/order/submitRefund", "uid=" + UID + "&order_id=" + tradeNo + "&zorder_id=" + tradeNo + "-1&refund_type=1&reason=不想要了");
        // coupon tradeNo-1 names one service code.
        TestServer.post("http://userapi.mall.example/order/fuwuRefundsub", "uid=" + UID + "&order_id=" + tradeNo
                + "&zorder_id=" + tradeNo + "&coupon=" + tradeNo + "-1&reason=不想要了");
        return tradeNo;
    }

    /** Applies for a refund of an order (refund_type 1: money only, 2: return the goods too), as the refund screen does. */
    public static void applyRefund(String tradeNo, String refundType) throws Exception {
        TestServer.post("http://userapi.mall.example/order/submitRefund", "uid=" + UID + "&order_id=" + tradeNo
                + "&zorder_id=" + tradeNo + "&refund_type=" + refundType + "&reason=不想要了");
    }

    /** Marks the order paid at the server (the test's own call: payments always answer unpaid); it waits for delivery (a service order: to be used). */
    public static void markPaid(String tradeNo) throws Exception {
        // The system class loader reaches the same server as TestServer from any Robolectric
        // sandbox.
        Class<?> server = Class.forName("shopserver.ShopServer", true, ClassLoader.getSystemClassLoader());
        // A missing trade number gives null, and toString below then throws.
        Object order = server.getMethod("find", String.class, String.class, String.class).invoke(null, "orders", "trade_no", tradeNo);
        // A service order is recognised by its stored JSON text.
        boolean service = order.toString().contains("\"service_order\":\"Y\"");
        // The overload is chosen by value type: Boolean for "paid", String for the others.
        order.getClass().getMethod("addProperty", String.class, Boolean.class).invoke(order, "paid", true);
        // Status 3 for a service order, 2 otherwise.
        order.getClass().getMethod("addProperty", String.class, String.class).invoke(order, "order_status", service ? "3" : "2");
        if (service) {
            order.getClass().getMethod("addProperty", String.class, String.class).invoke(order, "msign", "待消费");
        }
    }

    /** Marks the order paid and shipped at the server (the test's own call, as the shop ships it); it waits for receipt. */
    public static void markShipped(String tradeNo) throws Exception {
        // markPaid sets status 2 for a goods order; this then overwrites it with 3.
        markPaid(tradeNo);
        Object order = Class.forName("shopserver.ShopServer", true, ClassLoader.getSystemClassLoader())
                .getMethod("find", String.class, String.class, String.class).invoke(null, "orders", "trade_no", tradeNo);
        order.getClass().getMethod("addProperty", String.class, String.class).invoke(order, "order_status", "3");
    }
}
