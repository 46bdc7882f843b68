/*
 * Tests RefundActivity, which is opened with an order_id and a Ziorder_id (empty for the whole
 * order, or the trade number plus "-n" for one line). Orders are placed and paid on the test
 * server through OrderTestSupport or direct posts. The screen loads the paid sum and the reasons
 * asynchronously, so each test waits on TestServer.waitFor before reading them. Photo slots open a
 * popup; the picker, the camera and the crop are answered by feeding results back with
 * receiveResult, in the order the screen starts them. takingAPhoto registers a camera app with the
 * package manager so that the capture intent resolves.
 */
package com.solderio.shop.activity.refund;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.order.OrderDetailNetShopActivity;
import com.solderio.shop.activity.order.OrderDetailServiceActivity;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.utils.ActivityDistributor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 申请退款 of a paid order (opened from its detail): the paid sum and the reasons; an incomplete form is refused; a complete one is sent, the server's message shown. */
@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest {

    @Test
    public void asksForTheRefundOfAPaidOrder() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // Places one of product 1 and returns its trade number; markPaid then makes the order paid
        // on the server.
        String tradeNo = OrderTestSupport.order("1", 1);
        OrderTestSupport.markPaid(tradeNo);
        OrderBean order = new OrderBean();
        order.setOrder_id(tradeNo);
        Bundle extras = new Bundle();
        extras.putSerializable("order_bean", order);
        // The order's detail screen is opened first, with only order_id on its bean, because a
        // completed submit is expected to finish it too.
        OrderDetailNetShopActivity detail = Robolectric.buildActivity(OrderDetailNetShopActivity.class,
                new Intent().putExtras(extras)).setup().get();

        // An empty Ziorder_id names no single line, unlike the "-2" of the service order test
        // below.
        Intent intent = new Intent(detail, RefundActivity.class).putExtra("order_id", tradeNo).putExtra("Ziorder_id", "");
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class, intent).setup().get();
        final TextView amount = (TextView) activity.findViewById(R.id.tv_refund_amount);
        final Spinner reasons = (Spinner) activity.findViewById(R.id.spinner_apply_reason);
        // Both the amount and the reasons arrive from the server, so both are waited for before
        // either is read.
        TestServer.waitFor(() -> amount.length() > 0 && reasons.getAdapter() != null);
        assertEquals("129.00元", amount.getText().toString());
        assertEquals("不想要了", reasons.getAdapter().getItem(1));

        // A reason is chosen but the detail and phone number are still empty, so the first submit
        // must be refused.
        reasons.setSelection(1);
        settle();
        activity.findViewById(R.id.btn_refund_submit).performClick();
        assertEquals("退款信息填写不完整", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_refund_detail)).setText("买重了");
        ((EditText) activity.findViewById(R.id.et_phone_num)).setText("13800000001");
        activity.findViewById(R.id.btn_refund_submit).performClick();
        // The submit goes to the server. The screen finishes only after the answer, whose message
        // is the toast checked next.
        TestServer.waitFor(activity::isFinishing);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());

        // the line's refund details (RefundSubmitSuccAct, as the detail's line opens it) show what was written
        RefundSubmitSuccAct shown = Robolectric.buildActivity(RefundSubmitSuccAct.class, new Intent().putExtra("zorder_id", tradeNo + "-1")).setup().get();
        // The first line's sub-order is tradeNo plus "-1". Its status loads asynchronously, so the
        // test waits for it before reading the detail that was written.
        TestServer.waitFor(() -> ((TextView) shown.findViewById(R.id.tv_curr_status)).length() > 0);
        assertEquals("买重了", ((EditText) shown.findViewById(R.id.et_refund_detail)).getText().toString());
    }

    /** An order bob's balance paid whole (user_money, as the settlement's 余额 sends it): its refund is of that sum, not of the 0.00 left to pay. */
    @Test
    public void asksForTheRefundOfABalancePaidOrder() throws Exception {
        TestServer.loginAtPage("bob", "bob123");
        // Bob's product 1, sku 0, one piece, goes to the cart. The commit below pays all 129.00
        // from his balance through user_money, and the order is not marked paid.
        String cartId = JSON.parseObject(TestServer.post("http://userapi.mall.example/home/CartInfo/addCart", "uid=1002&sku_id=0&product_id=1&buy_num=1")).getJSONObject("data").getString("cart_id");
        String tradeNo = JSON.parseObject(TestServer.post("http://userapi.mall.example/home/order/commitO", "uid=1002&cart_ids=" + cartId
                + "&addressid=1&user_money=129.00")).getJSONObject("data").getString("trade_no");
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class, new Intent().putExtra("order_id", tradeNo).putExtra("Ziorder_id", "")).setup().get();
        final TextView amount = (TextView) activity.findViewById(R.id.tv_refund_amount);
        TestServer.waitFor(() -> amount.length() > 0);
        assertEquals("129.00元", amount.getText().toString());
    }

    /** Opened from a paid service order's detail (the 退款 of its second line; the first line's opens the first's), with no online shop order's detail open: 仅退款 with three photos is sent. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void asksForTheRefundOfAServiceOrderFromItsDetail() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        String lesson = JSON.parseObject(TestServer.post("http://userapi.mall.example/home/cart/servercart",
                "uid=" + OrderTestSupport.UID + "&product_id=4&sku_id=0")).getJSONObject("data").getJSONObject("pro").getString("cart_id");
        // cart_ids joins the service cart id and a cart id for product 3 with colons, ending in
        // one. is_flag=Y goes with the service order.
        String tradeNo = JSON.parseObject(TestServer.post("http://userapi.mall.example/home/order/commitO", "uid=" + OrderTestSupport.UID
                + "&cart_ids=" + lesson + ":" + OrderTestSupport.addToCart("3", 1) + ":&addressid=1&is_flag=Y")).getJSONObject("data").getString("trade_no");
        OrderTestSupport.markPaid(tradeNo);
        OrderBean order = null;
        // Keeps the listed order whose trade_no matches; order stays null if none does.
        for (OrderBean listed : ApiService.getInstance().getAllOrder(OrderTestSupport.UID, 5, 1, "Y").execute().body().getData()) {
            order = listed.getTrade_no().equals(tradeNo) ? listed : order;
        }
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // ActivityDistributor starts the detail screen it picks for this order. The next line
        // builds whatever intent it started as the service order's detail.
        ActivityDistributor.orderDetil(list, order);
        OrderDetailServiceActivity detail = Robolectric.buildActivity(OrderDetailServiceActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ViewGroup lines = detail.findViewById(R.id.product_linear);
        TestServer.waitFor(() -> lines.getChildCount() == 2);
        // Clears the static instance so the refund flow runs without an online shop order's detail
        // to close.
        OrderDetailNetShopActivity.instance = null; // as in an app that has opened no online shop order's detail

        touch(lines.getChildAt(0).findViewById(R.id.product_detial2)); // each line, in its row of the detail's height for it, opens its own refund
        // The first line's button asks for tradeNo-1, the second's for tradeNo-2: each line opens
        // its own refund.
        assertEquals(tradeNo + "-1", shadowOf(detail).getNextStartedActivity().getStringExtra("Ziorder_id"));
        touch(lines.getChildAt(1).findViewById(R.id.product_detial2));
        Intent refund = shadowOf(detail).getNextStartedActivity();
        assertEquals(tradeNo + "-2", refund.getStringExtra("Ziorder_id"));
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class, refund).setup().get();
        final Spinner reasons = (Spinner) activity.findViewById(R.id.spinner_apply_reason);
        TestServer.waitFor(() -> reasons.getAdapter() != null);
        // 12.50 is the second line's share of the order, not the order's whole sum.
        assertEquals("12.50元", ((TextView) activity.findViewById(R.id.tv_refund_amount)).getText().toString());
        reasons.setSelection(1); // 仅退款, 不想要了: a paid service order (3) asks 3 photos for it
        ((EditText) activity.findViewById(R.id.et_refund_detail)).setText("临时有事");
        ((EditText) activity.findViewById(R.id.et_phone_num)).setText("13800000001");
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Each upload shows one toast, so the count from here must rise by exactly 3.
        int toasts = ShadowToast.shownToastCount();
        for (int slot : new int[]{R.id.iv_refund_img1, R.id.iv_refund_img2, R.id.iv_refund_img3}) {
            touch(activity.findViewById(slot)); // the slot opens the chooser
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_chose_pic).performClick();
            // The first result answers the picker with the PNG file; the second answers the crop
            // that the screen then starts.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()); // the crop
        }
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == toasts + 3); // each photo uploaded
        activity.findViewById(R.id.btn_refund_submit).performClick();
        TestServer.waitFor(activity::isFinishing);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
    }

    /** A paid order's refund screen, its first slot's 拍照 tapped with the phone's camera app there. */
    private static RefundActivity takingAPhoto() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        String tradeNo = OrderTestSupport.order("1", 1);
        OrderTestSupport.markPaid(tradeNo);
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class, new Intent().putExtra("order_id", tradeNo).putExtra("Ziorder_id", "")).setup().get();
        TestServer.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_refund_amount)).length() > 0);
        // Without an app for ACTION_IMAGE_CAPTURE the capture intent would resolve to nothing.
        ResolveInfo camera = new ResolveInfo(); // the phone's camera app
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        // Slot 1's popup offers 拍照 (tv_take_pic), which starts the capture for a result.
        touch(activity.findViewById(R.id.iv_refund_img1));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_take_pic).performClick();
        return activity;
    }

    /** A camera app that writes the photo to the file it was given and answers with an intent without data: that file is cropped. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPhotoTakenIsCroppedFromItsFile() throws Exception {
        RefundActivity activity = takingAPhoto();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The camera answers with an intent that has no data, so the screen must fall back to the
        // file it passed in EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());

        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop works on that same file Uri.
        assertEquals(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
    }

    /** The screen that the system recreates while the gallery is open gets the picture chosen for its slot, cropped. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPictureChosenAcrossARecreationIsCropped() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        String tradeNo = OrderTestSupport.order("1", 1);
        OrderTestSupport.markPaid(tradeNo);
        ActivityController<RefundActivity> screen = Robolectric.buildActivity(RefundActivity.class, new Intent().putExtra("order_id", tradeNo).putExtra("Ziorder_id", "")).setup();
        TestServer.waitFor(() -> ((TextView) screen.get().findViewById(R.id.tv_refund_amount)).length() > 0);
        File photo = new File(screen.get().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        touch(screen.get().findViewById(R.id.iv_refund_img2));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_chose_pic).performClick();
        Intent gallery = shadowOf(screen.get()).getNextStartedActivityForResult().intent;

        // recreate() destroys the screen and builds a new one, so the result below reaches an
        // instance that did not start the gallery. It must still crop for slot 2.
        screen.recreate();
        shadowOf(screen.get()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent crop = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop's data is the chosen file's Uri as the gallery returned it.
        assertEquals(Uri.fromFile(photo), crop.getData());
    }

    /** A phone without an SD card gives the camera a file in the app's own folder, not in the system's data folder, which the app can't write. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void withoutAnSdCardThePhotoGoesToTheAppsFolder() throws Exception {
        // Set before the screen is built, so the capture file is chosen with no SD card present.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        RefundActivity activity = takingAPhoto();
        Uri photo = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output path must lie inside getFilesDir(); the path is the message if it does not.
        assertTrue(photo.getPath(), photo.getPath().startsWith(activity.getFilesDir().getPath() + "/"));
    }
}
