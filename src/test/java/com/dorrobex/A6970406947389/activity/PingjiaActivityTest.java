/*
 * Drives the older review screen against the test server. It places a fresh order, reads it back
 * as the order lists would, opens the review screen on it and fills the single product row with
 * text and an uploaded picture. It then submits, and checks three things: the comment reaches the
 * product's comments, and the last broadcast carries the order id. Reopening the same order and
 * submitting again must be refused by the server, leaving the screen open.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.bean.Comment;
import com.solderio.shop.dataService.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.solderio.shop.TestServer.loginAtPage;
import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.TestServer.waitForAsTimeGoesOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The older order review: one row a product (its picture uploaded), the review goes to the server once, then the order lists hear of it. */
@RunWith(RobolectricTestRunner.class)
public class PingjiaActivityTest {

    /** The user's newest order as the order lists read it (order/getAllOrder, status 5). */
    private static OrderBean newestOrder(String uid) throws Exception {
        // Takes the first entry of the list, so it relies on the order just placed being first in
        // the answer for this uid.
        String orders = TestServer.post("http://userapi.mallsite.example/order/getAllOrder", "uid=" + uid + "&type=N&status=5&page=1");
        return JSON.parseObject(JSON.parseObject(orders).getJSONArray("data").getString(0), OrderBean.class);
    }

    private static PingjiaActivity open(OrderBean order) {
        // Passes the order and the "close" marker, in the form the order list adapter passes them.
        return Robolectric.buildActivity(PingjiaActivity.class, new Intent()
                .putExtra("order_bean", order).putExtra("close", "allorderadapter_pingjia")).setup().get();
    }

    @Test
    public void reviewGoesOnceAndTellsTheOrderLists() throws Exception {
        loginAtPage("bob", "bob123");
        // Places a new order through the shared helper, so there is an unreviewed order for
        // newestOrder to find.
        ShiWuDingDanXiangQingTest.order("1002", "2", 3);
        OrderBean order = newestOrder("1002");
        final PingjiaActivity screen = open(order);
        ListView rows = screen.findViewById(R.id.act_ping_jia_listview);
        // Footer views are counted by the adapter, so they are subtracted; one ordered product
        // must give exactly one row.
        assertEquals(1, rows.getAdapter().getCount() - rows.getFooterViewsCount());
        final View row = rows.getChildAt(0);
        ((EditText) row.findViewById(R.id.item_g_act_ping_jia_edt_neirong)).setText("好用");
        row.findViewById(R.id.item_g_act_ping_jia_poth).performClick(); // a picture: picked, cropped, uploaded
        screen.findViewById(R.id.tv_chose_pic).performClick();
        // The first result answers the picker with a file URI; the screen is then expected to
        // start a crop step for a result.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///picked.png")));
        // The second result answers the crop with a 100×100 bitmap under "data", which the screen
        // uploads.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        // The row is looked up again here instead of reusing row, so the check sees the view the
        // list shows after the upload.
        waitForAsTimeGoesOn(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()) && ((ImageView) rows.getChildAt(0).findViewById(R.id.item_g_act_ping_jia_iv01)).getDrawable() != null); // for the picture's delayed deliveries

        screen.findViewById(R.id.act_vip_ping_jia_ti_jiao).performClick();
        // Submitting finishes the screen only after the server answers, so this waits for
        // isFinishing before reading the toast.
        waitFor(screen::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Asks the API for product 2's comments, so the review is checked where it is stored
        // rather than on the screen.
        List<Comment> comments = ApiService.getInstance().getCommentListByPid("2", 1, 1, 10).execute().body().getData().getComments();
        assertEquals("好用", comments.get(comments.size() - 1).getContent()); // the last of the product's comments
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent told = sent.get(sent.size() - 1);
        // The newest broadcast must use action "8" and carry the reviewed order's id under "9";
        // earlier broadcasts are ignored.
        assertEquals("8", told.getAction());
        assertEquals(order.getOrder_id(), told.getStringExtra("9"));

        // A second screen on the same order: the server must refuse a second review, so the screen
        // shows the refusal and stays open.
        final PingjiaActivity again = open(order);
        again.findViewById(R.id.act_vip_ping_jia_ti_jiao).performClick();
        waitFor(() -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
