/*
 * Tests the order detail screens that ActivityDistributor.orderDetil chooses for an order from the
 * user's list. Each test creates orders on the test server, through OrderTestSupport or direct
 * posts, and finds the order again with getAllOrder. It lets orderDetil start a screen from a
 * throwaway Activity and checks which detail class was chosen. It then builds that screen from the
 * captured intent and waits for the asynchronous load before asserting fields. Buttons that start
 * other screens are checked through the started intent; refund and review flows go on by building
 * the next screen from that intent and are checked again against the server.
 */
package com.solderio.shop.activity.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.activity.PingjiaActivity;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.DiscussActivity;
import com.solderio.shop.activity.pay.PayOrderOptionActivity;
import com.solderio.shop.activity.refund.RefundActivity;
import com.solderio.shop.activity.refund.RefundDetailActivity;
import com.solderio.shop.activity.refund.RefundSubmitSuccAct;
import com.solderio.shop.activity.shop.ShopBranchListActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.utils.ActivityDistributor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order details that ActivityDistributor.orderDetil opens for an order of the user's list: an
 * online shop's, a nearby shop's, a service's (its refund withdrawn) and an in-store payment's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OrderDetailsTest {

    @Before
    public void login() throws Exception {
        // Every test runs as the same logged-in user, whose uid OrderTestSupport.UID holds.
        TestServer.loginAtPage("alice", "alice123");
    }

    /** Settles a product of the cart as the settlement sends it (is_flag, shop_status); its trade number. */
    private static String settle(String productId, String isFlag, String shopStatus) throws Exception {
        // Each cart entry id is followed by ":"; is_flag and shop_status choose the kind of order,
        // for example "n"/"N" for a nearby shop and "Y"/"" for a service.
        String reply = TestServer.post("http://userapi.mall.example/home/order/commitO", "uid=" + OrderTestSupport.UID
                + "&cart_ids=" + OrderTestSupport.addToCart(productId, 2) + ":&addressid=1&is_flag=" + isFlag + "&shop_status=" + shopStatus);
        return JSON.parseObject(reply).getJSONObject("data").getString("trade_no");
    }

    /** The order as the user's order list has it (goods N or services Y), opened through ActivityDistributor. */
    private static Intent openDetails(String tradeNo, String type) throws Exception {
        OrderBean order = null;
        // Status 5, page 1, in the list of the given type; when several entries match, the last
        // one is kept.
        for (OrderBean listed : ApiService.getInstance().getAllOrder(OrderTestSupport.UID, 5, 1, type).execute().body().getData()) {
            if (listed.getTrade_no().equals(tradeNo)) {
                order = listed;
            }
        }
        // A bare Activity acts as the caller so that its shadow records the intent orderDetil
        // starts; the intent is returned without being started.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityDistributor.orderDetil(list, order);
        return shadowOf(list).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        // Casts to TextView, so the id must name a text view.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void onlineShopOrderShowsItsLinesAndOpensAProduct() throws Exception {
        String tradeNo = OrderTestSupport.order("1", 2);
        Intent opened = openDetails(tradeNo, "N");
        assertEquals(OrderDetailNetShopActivity.class.getName(), opened.getComponent().getClassName());

        OrderDetailNetShopActivity screen = Robolectric.buildActivity(OrderDetailNetShopActivity.class, opened).setup().get();
        // Also guards against the view not being found yet before the screen has loaded.
        waitFor(() -> screen.findViewById(R.id.act_g3_0_fukuan_dingdan) != null && text(screen, R.id.act_g3_0_fukuan_dingdan).length() > 0);
        assertEquals(tradeNo, text(screen, R.id.act_g3_0_fukuan_dingdan));
        assertEquals("Alice", text(screen, R.id.item_act_location_adnimistrtion_name));
        assertEquals("258.00 元", text(screen, R.id.act_g3_0_fukuan_rl01_tv01));
        assertEquals("待付款", text(screen, R.id.act_g3_0_fukuan_zhuangtai));
        ListView lines = (ListView) screen.findViewById(R.id.shop_list);
        // Two of one product make a single line, not two.
        assertEquals(1, lines.getAdapter().getCount());
        assertEquals("订单详情", text(screen, R.id.tv_title));
        touch(screen.findViewById(R.id.tv_title)); // the title bar lies on the screen

        // The line's details button starts the product page with that product's id.
        touch(lines.getChildAt(0).findViewById(R.id.btn_xiangqing));
        Intent product = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopxqActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1", product.getStringExtra("product_id"));
    }

    /** The online shop's detail of the order, opened from the user's list, once it has loaded. */
    private static OrderDetailNetShopActivity netShopDetail(String tradeNo) throws Exception {
        OrderDetailNetShopActivity screen = Robolectric.buildActivity(OrderDetailNetShopActivity.class, openDetails(tradeNo, "N")).setup().get();
        waitFor(() -> text(screen, R.id.act_g3_0_fukuan_dingdan).length() > 0);
        return screen;
    }

    /** A paid order not yet shipped: 取消订单, confirmed, refunds it and closes the detail. */
    @Test
    public void paidOrderIsCancelledWithItsRefund() throws Exception {
        String tradeNo = OrderTestSupport.order("1", 1);
        OrderTestSupport.markPaid(tradeNo);
        OrderDetailNetShopActivity screen = netShopDetail(tradeNo);
        TextView cancel = (TextView) screen.findViewById(R.id.btn_refund_or_afterSale);
        // The same button reads 取消订单 on a paid order that has not shipped, 申请退款 on a shipped one,
        // and 取消申请 while a refund is pending, as the tests below show.
        assertEquals("取消订单", cancel.getText().toString());

        touch(cancel);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);
        assertEquals("退款成功！", ShadowToast.getTextOfLatestToast());
    }

    /** A shipped order: 确认收货, confirmed, closes the detail and opens its review; the order waits for it until the review is sent. */
    @Test
    public void shippedOrderIsReceived() throws Exception {
        String tradeNo = OrderTestSupport.order("2", 1); // its review joins product 2's comments (the product pages' tests read product 1's)
        OrderTestSupport.markShipped(tradeNo);
        OrderDetailNetShopActivity screen = netShopDetail(tradeNo);
        // Receipt has its own button, separate from the refund button.
        TextView receive = (TextView) screen.findViewById(R.id.act_g3_0_fukuan_yingfu_but03);
        assertEquals(View.VISIBLE, receive.getVisibility());
        assertEquals("确认收货", receive.getText().toString());

        touch(receive);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);
        // After finishing, the screen has started DiscussActivity for the review.
        Intent received = shadowOf(screen).getNextStartedActivity();
        assertEquals(DiscussActivity.class.getName(), received.getComponent().getClassName());
        // Right after receipt, the order is listed under status 4, the orders waiting for review.
        assertTrue(toReview(tradeNo));
        screen.unregisterReceiver(screen.receiver); // dropped as the finished screen is destroyed

        DiscussActivity discuss = Robolectric.buildActivity(DiscussActivity.class, received).setup().get();
        discuss.findViewById(R.id.bt_discuus).performClick();
        // DiscussActivity's button starts the review screen, which is built from that intent.
        PingjiaActivity review = Robolectric.buildActivity(PingjiaActivity.class, shadowOf(discuss).getNextStartedActivity()).setup().get();
        ListView rows = review.findViewById(R.id.act_ping_jia_listview);
        ((EditText) rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_g_act_ping_jia_edt_neirong)).setText("好用");
        // The text written into row 0 is the only input given before submit.
        review.findViewById(R.id.act_vip_ping_jia_ti_jiao).performClick();
        waitFor(review::isFinishing);
        // Once the review is sent, the order no longer appears under status 4.
        assertFalse(toReview(tradeNo));
    }

    /** Whether the user's goods orders to review (status 4) list the order. */
    private static boolean toReview(String tradeNo) throws Exception {
        boolean listed = false;
        for (OrderBean order : ApiService.getInstance().getAllOrder(OrderTestSupport.UID, 4, 1, "N").execute().body().getData()) {
            // Scans the whole list with |=, so any match anywhere makes the result true.
            listed |= order.getTrade_no().equals(tradeNo);
        }
        return listed;
    }

    /** A shipped order's 申请退款: the return of its goods asked, the detail closes; opened again, its refund row shows the refund. */
    @Test
    public void shippedOrderIsRefundedAndItsRefundShown() throws Exception {
        // Three of product 2, which gives the 59.70 refund checked at the end.
        String tradeNo = OrderTestSupport.order("2", 3);
        OrderTestSupport.markShipped(tradeNo);
        OrderDetailNetShopActivity screen = netShopDetail(tradeNo);
        TextView refund = (TextView) screen.findViewById(R.id.btn_refund_or_afterSale);
        assertEquals("申请退款", refund.getText().toString());

        touch(refund);
        RefundActivity form = Robolectric.buildActivity(RefundActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        Spinner types = (Spinner) form.findViewById(R.id.spinner_refund_type);
        // The refund types load asynchronously; the first type's reasons must have arrived before
        // the selection changes, so the change loads a new set.
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        waitFor(() -> ((Spinner) form.findViewById(R.id.spinner_apply_reason)).getAdapter() != null); // the first type's reasons came
        // Index 2 is the third of the three types.
        types.setSelection(2); // 退款退货
        // Waits until the reasons for the new type have replaced the old ones and the expected
        // first reason is selected.
        waitFor(() -> "商品质量问题".equals(((Spinner) form.findViewById(R.id.spinner_apply_reason)).getSelectedItem()));
        ((EditText) form.findViewById(R.id.et_refund_detail)).setText("烙铁不加热");
        ((EditText) form.findViewById(R.id.et_phone_num)).setText("13800000001");
        form.findViewById(R.id.btn_refund_submit).performClick();
        waitFor(form::isFinishing);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        // The detail finished together with the form.
        assertTrue(screen.isFinishing());

        OrderDetailNetShopActivity again = netShopDetail(tradeNo);
        again.findViewById(R.id.review_refund_main).performClick();
        RefundDetailActivity detail = Robolectric.buildActivity(RefundDetailActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        // 59.70 is three of product 2 at 19.90, the whole order; lineIsRefundedAlone's 39.80 for
        // two gives the same unit price.
        waitFor(() -> "59.70".equals(text(detail, R.id.act_tuikuan_g5_8_qian)));
        assertEquals("平台同意退货", text(detail, R.id.act_tuikuan_g5_8_iv_hou_02));
    }

    /** A service order whose refund is asked shows its code refunding; 撤销退款 closes the detail; the order is paid again, out of the refunds, its refunds gone. */
    @Test
    public void serviceOrderRefundIsWithdrawn() throws Exception {
        // A service order whose refund has already been asked, so its code shows as refunding.
        String tradeNo = OrderTestSupport.refundedServiceOrder();
        OrderDetailServiceActivity screen = Robolectric.buildActivity(OrderDetailServiceActivity.class, openDetails(tradeNo, "Y")).setup().get();
        waitFor(() -> text(screen, R.id.order_id_value).length() > 0);
        View code = ((ViewGroup) screen.findViewById(R.id.coupon_linear)).getChildAt(0); // its service code, being refunded
        // The first code is "QB", then the trade number, then "1".
        assertEquals("QB" + tradeNo + "1", ((TextView) code.findViewById(R.id.coupon_value)).getText().toString());
        assertEquals("退款中", ((TextView) code.findViewById(R.id.couponStatus)).getText().toString());
        assertEquals("撤销退款", text(screen, R.id.cancel_refund));
        touch(screen.findViewById(R.id.cancel_refund));
        waitFor(screen::isFinishing);
        assertEquals("撤销退款成功", ShadowToast.getTextOfLatestToast());
        // After the withdrawal the order is expected first in the service list for status 3.
        assertEquals(tradeNo, ApiService.getInstance().getAllOrder(OrderTestSupport.UID, 3, 1, "Y").execute().body().getData().get(0).getTrade_no());
        assertEquals(4002, JSON.parseObject(TestServer.post("http://userapi.mall.example/order/recound", "uid=" + OrderTestSupport.UID + "&zorder_id=" + tradeNo)).getIntValue("code")); // no refund of it left
    }

    /** A shipped order whose line's refund is asked: the detail's 取消申请, confirmed, withdraws it and closes; opened again, it offers 申请退款. */
    @Test
    public void lineRefundIsWithdrawnFromTheDetail() throws Exception {
        String tradeNo = OrderTestSupport.order("2", 1);
        OrderTestSupport.markShipped(tradeNo);
        // Asks the server directly for a refund of line "-1", the first line; line ids are the
        // trade number, a dash and a number counted from 1.
        TestServer.post("http://userapi.mall.example/order/submitRefund", "uid=" + OrderTestSupport.UID + "&order_id=" + tradeNo
                + "&zorder_id=" + tradeNo + "-1&refund_type=1&reason=不想要了");
        OrderDetailNetShopActivity screen = netShopDetail(tradeNo);
        TextView withdraw = (TextView) screen.findViewById(R.id.btn_refund_or_afterSale);
        assertEquals("取消申请", withdraw.getText().toString());

        withdraw.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);
        // Reopened, the same button offers a new refund again.
        assertEquals("申请退款", text(netShopDetail(tradeNo), R.id.btn_refund_or_afterSale));
    }

    /** A shipped order of two lines: the second line's 申请退款 asks for that line's sum alone; sent, that line opens its refund and the first still offers its own. */
    @Test
    public void lineIsRefundedAlone() throws Exception {
        // Two entries, each followed by ":": one of product 1 and two of product 2, with no
        // is_flag given.
        String reply = TestServer.post("http://userapi.mall.example/home/order/commitO", "uid=" + OrderTestSupport.UID + "&cart_ids="
                + OrderTestSupport.addToCart("1", 1) + ":" + OrderTestSupport.addToCart("2", 2) + ":&addressid=1");
        String tradeNo = JSON.parseObject(reply).getJSONObject("data").getString("trade_no");
        OrderTestSupport.markShipped(tradeNo);
        OrderDetailNetShopActivity screen = netShopDetail(tradeNo);
        ListView lines = (ListView) screen.findViewById(R.id.shop_list);
        touch(lines.getChildAt(1).findViewById(R.id.product_refund));
        RefundActivity form = Robolectric.buildActivity(RefundActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        Spinner types = (Spinner) form.findViewById(R.id.spinner_refund_type);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        // 39.80 is two of product 2 at 19.90, leaving out product 1's line.
        assertEquals("39.80元", text(form, R.id.tv_refund_amount));
        waitFor(() -> ((Spinner) form.findViewById(R.id.spinner_apply_reason)).getAdapter() != null); // the first type's reasons came
        types.setSelection(2); // 退款退货
        waitFor(() -> "商品质量问题".equals(((Spinner) form.findViewById(R.id.spinner_apply_reason)).getSelectedItem()));
        ((EditText) form.findViewById(R.id.et_refund_detail)).setText("焊锡丝受潮");
        ((EditText) form.findViewById(R.id.et_phone_num)).setText("13800000001");
        form.findViewById(R.id.btn_refund_submit).performClick();
        waitFor(form::isFinishing);

        OrderDetailNetShopActivity reopened = netShopDetail(tradeNo);
        ListView again = (ListView) reopened.findViewById(R.id.shop_list);
        // getView with a null convertView builds a fresh row from the reloaded data instead of
        // reading a visible child.
        assertEquals("申请退款", ((TextView) again.getAdapter().getView(0, null, again).findViewById(R.id.product_refund)).getText().toString());
        // The second line now has a refund, so its button opens the submitted refund for "-2"
        // instead of the form.
        again.getAdapter().getView(1, null, again).findViewById(R.id.product_refund).performClick();
        Intent refund = shadowOf(reopened).getNextStartedActivity();
        assertEquals(RefundSubmitSuccAct.class.getName(), refund.getComponent().getClassName());
        assertEquals(tradeNo + "-2", refund.getStringExtra("zorder_id"));
    }

    /** Its pay button, touched, opens the payment of the order's trade number and sum. */
    private static void paysTheOrder(Activity screen, String tradeNo, double sum) {
        // The pay button shares this id on all three screens that use this helper.
        TextView pay = (TextView) screen.findViewById(R.id.service_pj_btn2);
        assertEquals("立即付款", pay.getText().toString());
        touch(pay);
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayOrderOptionActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(tradeNo, payment.getStringExtra("trade_no"));
        // Compared as a double with a tolerance of 0.001.
        assertEquals(sum, payment.getDoubleExtra("pay_amount", 0), 0.001);
    }

    @Test
    public void nearbyShopOrderShowsItsShopAndPays() throws Exception {
        // Two of product 2 with is_flag "n" and shop_status "N" make a nearby shop's order.
        String tradeNo = settle("2", "n", "N");
        Intent opened = openDetails(tradeNo, "N");
        assertEquals(OrderDetailNearbyShopActivity.class.getName(), opened.getComponent().getClassName());

        OrderDetailNearbyShopActivity screen = Robolectric.buildActivity(OrderDetailNearbyShopActivity.class, opened).setup().get();
        waitFor(() -> text(screen, R.id.order_id_value).length() > 0);
        assertEquals(tradeNo, text(screen, R.id.order_id_value));
        assertEquals("Solder Corner", text(screen, R.id.service_shop_name));
        assertEquals("0 km", text(screen, R.id.service_dw)); // the request carries no place
        View line = ((LinearLayout) screen.findViewById(R.id.product_linear)).getChildAt(0);
        assertEquals("25.00 元", ((TextView) line.findViewById(R.id.act_g3_0_fukuan_tv05)).getText().toString()); // its market price
        touch(line.findViewById(R.id.act_shop_order_llayout));
        assertEquals("2", shadowOf(screen).getNextStartedActivity().getStringExtra("product_id"));
        touch(screen.findViewById(R.id.copy));
        assertEquals("订单号已复制成功", ShadowToast.getTextOfLatestToast());
        touch(screen.findViewById(R.id.service_fw_fd)); // 其他分店
        assertEquals(ShopBranchListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // 39.8 is the charged total, two at 19.90, not twice the 25.00 market price shown on the
        // line.
        paysTheOrder(screen, tradeNo, 39.8);
    }

    /** A nearby shop's order shows its shop's address by the shop's name (Solder Corner's, then Tin & Flux's), whatever the receiver's. */
    @Test
    public void nearbyShopOrderShowsItsShopsAddress() throws Exception {
        // Products 2 and 3 belong to different shops.
        String[][] shops = {{"2", "1 Market Street"}, {"3", "9 River Road"}}; // a product of each, its shop's address
        for (String[] shop : shops) {
            OrderDetailNearbyShopActivity screen = Robolectric.buildActivity(OrderDetailNearbyShopActivity.class,
                    openDetails(settle(shop[0], "n", "N"), "N")).setup().get();
            waitFor(() -> text(screen, R.id.order_id_value).length() > 0);
            // service_context holds the address of the product's shop.
            assertEquals(shop[1], text(screen, R.id.service_context));
        }
    }

    @Test
    public void serviceOrderShowsItsSumAndCodesPaysAndCallsItsShop() throws Exception {
        // is_flag "Y" with an empty shop_status makes a service order for two of product 3.
        String tradeNo = settle("3", "Y", "");
        Intent opened = openDetails(tradeNo, "Y");
        assertEquals(OrderDetailServiceActivity.class.getName(), opened.getComponent().getClassName());

        OrderDetailServiceActivity screen = Robolectric.buildActivity(OrderDetailServiceActivity.class, opened).setup().get();
        waitFor(() -> text(screen, R.id.order_id_value).length() > 0);
        assertEquals("25.00 元", text(screen, R.id.order_money_value));
        assertEquals("0 km", text(screen, R.id.service_dw)); // the request carries no place
        LinearLayout codes = screen.findViewById(R.id.coupon_linear);
        // Two service codes for the quantity of 2 settled.
        assertEquals(2, codes.getChildCount());
        assertEquals("QB" + tradeNo + "1", ((TextView) codes.getChildAt(0).findViewById(R.id.coupon_value)).getText().toString());
        touch(screen.findViewById(R.id.copy));
        assertEquals("订单号已复制成功", ShadowToast.getTextOfLatestToast());
        paysTheOrder(screen, tradeNo, 25.0);
        touch(screen.findViewById(R.id.service_tel));
        // The shop's phone button starts an intent whose data is a tel: URI.
        assertEquals("tel:555-0102", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    /** A service's order (data.json's serviceproducts) reads its codes' validity after the label. */
    @Test
    public void serviceOrderShowsItsCodesValidity() throws Exception {
        // Product 4 is settled as a service order and opened directly.
        OrderDetailServiceActivity screen = Robolectric.buildActivity(OrderDetailServiceActivity.class, openDetails(settle("4", "Y", ""), "Y")).setup().get();
        waitFor(() -> text(screen, R.id.order_id_value).length() > 0);
        View notes = screen.findViewById(R.id.service_fe_tks); // the codes' rows hold a service_fe_date of their own: the page's stands before its notes
        ViewGroup page = (ViewGroup) notes.getParent();
        // The page's own validity text is the sibling just before service_fe_tks in the same
        // parent.
        assertEquals("有效期：2026-01-01 - 2027-12-31", ((TextView) page.getChildAt(page.indexOfChild(notes) - 1)).getText().toString());
    }

    @Test
    public void inStorePaymentShowsItsShopAndPays() throws Exception {
        // An in-store payment is posted straight to the server: shop 2, a fee of 60.
        String reply = TestServer.post("http://userapi.mall.example/order/shopOrderCommit",
                "uid=" + OrderTestSupport.UID + "&shop_zid=2&total_fee=60");
        String tradeNo = JSON.parseObject(reply).getJSONObject("data").getString("trade_no");
        // An in-store payment is listed among the services ("Y"), yet orderDetil opens a screen of
        // its own for it.
        Intent opened = openDetails(tradeNo, "Y");
        assertEquals(OrderDetailServiceShopActivity.class.getName(), opened.getComponent().getClassName());

        OrderDetailServiceShopActivity screen = Robolectric.buildActivity(OrderDetailServiceShopActivity.class, opened).setup().get();
        waitFor(() -> text(screen, R.id.order_id_value).length() > 0);
        assertEquals("Tin & Flux", text(screen, R.id.service_shop_name));
        // The whole fee shows without decimals, unlike the "25.00 元" format used for service
        // orders.
        assertEquals("60 元", text(screen, R.id.order_money_value));
        paysTheOrder(screen, tradeNo, 60.0);
    }
}
