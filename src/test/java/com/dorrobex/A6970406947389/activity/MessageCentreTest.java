/*
 * Exercises the older message centre. Each test that needs a message broadcasts a
 * notification-received intent to the app, with its category set to the package name and the JPush
 * extras. This lets the app's receiver store the message, and the centre lists it later. How a
 * tapped row opens its target depends on the "sign" in the extra JSON. "product" opens
 * ShopxqActivity with vid as product_id, and "wuliu" opens OnlineStoreActivity for the trade in
 * vid, where receipt can be confirmed. With no messages, a placeholder shows and clearing says
 * there is nothing.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.DiscussActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.Touch.touch;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;

/** The older message centre: the notifications that the push receiver stored. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @Test
    public void listsAReceivedNotificationAndOpensItsProduct() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent carries a title, an alert text and a JSON extra, and the alert text is what
        // the row later shows.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 8)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "商品")
                .putExtra("cn.jpush.android.ALERT", "焊锡丝到货")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"sign\":\"product\",\"vid\":\"2\"}"));
        // The receiver's work is run on the main looper, so the message is stored before the
        // centre is built.
        shadowOf(Looper.getMainLooper()).idle();

        MessageCentre screen = Robolectric.buildActivity(MessageCentre.class).setup().get();
        ListView messages = screen.findViewById(R.id.listview);
        assertEquals(View.VISIBLE, messages.getVisibility());
        // Only the one broadcast message is listed.
        assertEquals(1, messages.getAdapter().getCount());

        View row = messages.getAdapter().getView(0, null, messages);
        assertEquals("焊锡丝到货", ((TextView) row.findViewById(R.id.message)).getText().toString());
        // The row's inner layout takes the tap, not the row itself.
        tap(row.findViewById(R.id.layout));
        Intent opened = startedScreen(screen);
        assertEquals(ShopxqActivity.class.getName(), opened.getComponent().getClassName());
        // The product's id comes from the JSON extra's vid, which is "2".
        assertEquals("2", opened.getStringExtra("product_id"));
    }

    @Test
    public void clearingAnEmptyCentreSaysThereIsNothing() {
        MessageCentre screen = Robolectric.buildActivity(MessageCentre.class).setup().get();
        // With nothing stored, the temp placeholder is visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.temp).getVisibility());

        // Clearing an empty centre only shows a toast.
        tap(screen.findViewById(R.id.clear));
        assertEquals("您还没有任何消息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aLogisticsMessageConfirmsReceiptOfTheShippedOrder() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // A real order for product 2 is placed and marked shipped, so the order screen offers
        // 确认收货.
        String tradeNo = OrderTestSupport.order("2", 1);
        OrderTestSupport.markShipped(tradeNo);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 9)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "物流")
                .putExtra("cn.jpush.android.ALERT", "您的订单已发货")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"sign\":\"wuliu\",\"vid\":\"" + tradeNo + "\",\"uid\":\"" + OrderTestSupport.UID + "\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        MessageCentre centre = Robolectric.buildActivity(MessageCentre.class).setup().get();
        // The row is reached through the list's laid-out child 0, and the touch goes to its
        // layout.
        touch(((ListView) centre.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.layout));
        Intent opened = shadowOf(centre).getNextStartedActivity();
        assertEquals(OnlineStoreActivity.class.getName(), opened.getComponent().getClassName());
        // The order screen is built from the very intent the centre started, so its extras are
        // tested as sent.
        OnlineStoreActivity screen = Robolectric.buildActivity(OnlineStoreActivity.class, opened).setup().get();
        TextView receive = screen.findViewById(R.id.act_g3_0_fukuan_yingfu_but03);
        // The button's text and visibility are set after the order detail loads, so the test waits
        // for both.
        waitFor(() -> receive.isShown() && "确认收货".contentEquals(receive.getText()));
        assertEquals("Alice", ((TextView) screen.findViewById(R.id.item_act_location_adnimistrtion_name)).getText().toString());
        assertEquals("13800000001", ((TextView) screen.findViewById(R.id.item_act_location_adnimistrtion_shouji)).getText().toString());
        assertEquals("1 Market Street", ((TextView) screen.findViewById(R.id.item_act_location_adnimistrtion_quxian)).getText().toString());

        // Confirming receipt asks first. Only the dialog's positive button sends the request.
        touch(receive);
        touch(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The next screen opens only after the server answers, so the test waits for it to be
        // started.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent discuss = shadowOf(screen).getNextStartedActivity();
        assertEquals(DiscussActivity.class.getName(), discuss.getComponent().getClassName());
        // DiscussActivity is opened for the received product, with id "2" as ordered.
        assertEquals("2", discuss.getStringExtra("product_id"));
        // The order's status on the server becomes "4", as read through OlderOrders.detail.
        assertEquals("4", OlderOrders.detail(tradeNo).getString("order_status"));
    }
}
