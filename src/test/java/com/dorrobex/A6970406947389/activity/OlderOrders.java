package com.dorrobex.A6970406947389.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.TestServer;
import com.solderio.shop.bean.OrderBean;

/** What the older order screens' tests share: the user's orders as the older order list gets them. */
final class OlderOrders {

    /**
     * Only static helpers; never made.
     */
    private OlderOrders() {
    }

    /** The user alice's order (trade number) as the older order list shows it (status 5: all, service_order N or Y). */
    static OrderBean listed(String tradeNo, String serviceOrder) throws Exception {
        // Only page 1 of status 5 is searched, so an order beyond the first page is not found.
        JSONArray orders = JSON.parseObject(TestServer.post("http://userapi.mall.example/home/order/ordershow",
                "uid=" + OrderTestSupport.UID + "&page=1&status=5&service_order=" + serviceOrder)).getJSONArray("data");
        for (int i = 0; i < orders.size(); i++) {
            if (tradeNo.equals(orders.getJSONObject(i).getString("trade_no"))) {
                return orders.getObject(i, OrderBean.class);
            }
        }
        // Null when the trade number is not on that page.
        return null;
    }

    /** The order's state at the server, as the older order detail answers it. */
    static JSONObject detail(String orderId) throws Exception {
        // The order sits under data, then arr.
        return JSON.parseObject(TestServer.post("http://userapi.mall.example/home/order/orderdetail",
                "uid=" + OrderTestSupport.UID + "&order_id=" + orderId)).getJSONObject("data").getJSONObject("arr");
    }

    /** Makes alice's service order of the service (its order line, then the order of that line); returns its trade number. */
    static String serviceOrder(String productId) throws Exception {
        return serviceOrder(productId, 1);
    }

    /** The same of a number of the service (each a service code of the order). */
    static String serviceOrder(String productId, int number) throws Exception {
        // A service line with sku_id 0; its cart_id comes back under data.pro.
        String line = TestServer.post("http://userapi.mall.example/home/cart/servercart",
                "uid=" + OrderTestSupport.UID + "&product_id=" + productId + "&sku_id=0");
        String cartId = JSON.parseObject(line).getJSONObject("data").getJSONObject("pro").getString("cart_id");
        // The number is set by changeNum after the line is made, not when it is added.
        TestServer.post("http://userapi.mall.example/home/cart/changeNum",
                "uid=" + OrderTestSupport.UID + "&cart_id=" + cartId + "&buy_num=" + number);
        // cart_ids takes the id followed by ":", the list form of one line.
        String order = TestServer.post("http://userapi.mall.example/home/order/commitO",
                "uid=" + OrderTestSupport.UID + "&cart_ids=" + cartId + ":");
        return JSON.parseObject(order).getJSONObject("data").getString("trade_no");
    }
}
