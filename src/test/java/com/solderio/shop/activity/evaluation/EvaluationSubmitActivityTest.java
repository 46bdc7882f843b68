/*
 * Exercises the order-review screen under Robolectric: setup signs in, places an order for product
 * "2" and opens the screen with that order as the server lists it. Tests rate the order, attach
 * pictures through the two-step pick-then-crop result flow, and submit. They then check the server
 * side: the order's status label and the last comment on product "2". Other tests cover a failed
 * send that can be retried, the product rating's lower limit, and leaving without reviewing
 * through a confirmation dialog. Picture steps wait with waitForAsTimeGoesOn because the picture
 * arrives through delayed deliveries.
 */
package com.solderio.shop.activity.evaluation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.bean.Comment;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.OrderTestSupport.UID;
import static com.solderio.shop.OrderTestSupport.order;
import static com.solderio.shop.OrderTestSupport.signIn;
import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.TestServer.waitForAsTimeGoesOn;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reviewing an order (opened from the order's detail with the order as "order_bean"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class EvaluationSubmitActivityTest {

    /**
     * Trade number of the order placed in setUp; listed uses it to read the order's status back
     * from the server.
     */
    private String tradeNo;
    private EvaluationSubmitActivity activity;

    @Before
    public void setUp() throws Exception {
        signIn();
        tradeNo = order("2", 1);
        // The extra is the OrderBean taken from the server's order list, so the screen gets the
        // same fields a real list would give it.
        Intent intent = new Intent(App.getInstance(), EvaluationSubmitActivity.class).putExtra("order_bean", listed(tradeNo));
        activity = Robolectric.buildActivity(EvaluationSubmitActivity.class, intent).setup().get();
    }

    @Test
    public void submittedRatingReviewsTheOrder() throws Exception {
        ((RatingBar) activity.findViewById(R.id.act_vip_ping_jia_fuwu_pb01)).setRating(4);
        // One product was ordered, so child 0 is its row.
        ListView rows = (ListView) activity.findViewById(R.id.act_ping_jia_listview);
        rows.getChildAt(0).findViewById(R.id.item_g_act_ping_jia_poth).performClick(); // a picture: picked, cropped, uploaded
        activity.findViewById(R.id.tv_chose_pic).performClick();
        // The first result answers the picker with a file URI, and the second answers the crop
        // request that follows with the bitmap as "data". Each receiveResult pairs with the next
        // started-for-result intent, so the two must come in this order.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///picked.png")));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        waitForAsTimeGoesOn(() -> ((ImageView) rows.getChildAt(0).findViewById(R.id.item_g_act_ping_jia_iv01)).getDrawable() != null); // for the picture's delayed deliveries

        touch(activity.findViewById(R.id.act_vip_ping_jia_niming_pingjia)); // 匿名评价
        touch(activity.findViewById(R.id.act_vip_ping_jia_ti_jiao));

        // Checked right after the touch, before any wait, so it sees the button while the request
        // is still pending.
        assertFalse(activity.findViewById(R.id.act_vip_ping_jia_ti_jiao).isEnabled());
        waitFor(() -> activity.isFinishing());
        // Reviewing changes the order's status label; leavingAsksFirst shows the label of an order
        // left unreviewed.
        assertEquals("已评价", listed(tradeNo).getMsign());
        // Page 1 of up to 10 comments for product "2"; the newest review is taken as the list's
        // last element.
        java.util.List<Comment> comments = ApiService.getInstance().getCommentListByPid("2", 1, 1, 10).execute().body().getData().getComments();
        Comment shown = comments.get(comments.size() - 1);
        assertEquals("Alice", shown.getNicename()); // the review the last of the product's comments
        assertEquals("Y", shown.getIsniming());
        // conform arrives as a string and is expected to be 5, although the bar set above was
        // given 4.
        assertEquals(5f, Float.parseFloat(shown.getConform()), 0f);
        // Downloads img1 from the server and decodes it: a width of 100 matches the bitmap given
        // as the crop result, not the picked file.
        assertEquals(100, BitmapFactory.decodeStream(new java.net.URL(shown.getImg1()).openStream()).getWidth()); // the uploaded picture, kept
    }

    /** Three pictures, the first deleted, two more: they take its slot and the fourth, the second and third kept. */
    @Test
    public void picturesAfterDeletingTheFirstKeepTheOthers() throws Exception {
        ListView rows = (ListView) activity.findViewById(R.id.act_ping_jia_listview);
        // Slot views for the first three pictures; picture(n) makes squares 100*(n+1) px wide, so
        // each width names its picture.
        int[] slots = {R.id.item_g_act_ping_jia_iv01, R.id.item_g_act_ping_jia_iv02, R.id.item_g_act_ping_jia_iv03};
        for (int n = 0; n < 3; n++) {
            picture(rows, 100 * (n + 1), slots[n]);
        }
        // A long press on the first slot opens a dialog whose delete entry empties that slot.
        rows.getChildAt(0).findViewById(R.id.item_g_act_ping_jia_iv01).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_del).performClick(); // 删除
        // The next picture (400) is expected in the emptied first slot, and the one after it (500)
        // in the fourth.
        picture(rows, 400, R.id.item_g_act_ping_jia_iv01);
        picture(rows, 500, R.id.item_g_act_ping_jia_iv04);
        touch(activity.findViewById(R.id.act_vip_ping_jia_ti_jiao));
        waitFor(() -> activity.isFinishing());
        java.util.List<Comment> comments = ApiService.getInstance().getCommentListByPid("2", 1, 1, 10).execute().body().getData().getComments();
        Comment shown = comments.get(comments.size() - 1);
        String[] sent = {shown.getImg1(), shown.getImg2(), shown.getImg3(), shown.getImg4()};
        // Expected width for each img field: 400 in the refilled first slot, the original 200 and
        // 300 unmoved, and 500 in the fourth.
        int[] widths = {400, 200, 300, 500};
        for (int n = 0; n < 4; n++) {
            assertEquals(widths[n], BitmapFactory.decodeStream(new java.net.URL(sent[n]).openStream()).getWidth());
        }
    }

    /** A picture of the given width picked for the first product, uploaded and shown in the given slot. */
    private void picture(ListView rows, int width, int slot) throws Exception {
        rows.getChildAt(0).findViewById(R.id.item_g_act_ping_jia_poth).performClick();
        activity.findViewById(R.id.tv_chose_pic).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///picked.png")));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)));
        // Returns only once the given slot shows a drawable, so the next call starts after this
        // picture is placed.
        waitForAsTimeGoesOn(() -> ((ImageView) rows.getChildAt(0).findViewById(slot)).getDrawable() != null);
    }

    /** A product's stars pressed down to the bottom are sent as the one star the bar keeps. */
    @Test
    public void aProductRatedBelowOneStarIsSentAsOne() throws Exception {
        // The product row's own rating bar, separate from the service bar in the first test.
        RatingBar stars = (RatingBar) ((ListView) activity.findViewById(R.id.act_ping_jia_listview)).getChildAt(0).findViewById(R.id.item_g_act_ping_jia_rb_fen);
        // Ten left presses, each a key down and then a key up, move the rating to the bar's lowest
        // value.
        for (int i = 0; i < 10; i++) {
            stars.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
            stars.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        }
        assertEquals(1f, stars.getRating(), 0f);
        touch(activity.findViewById(R.id.act_vip_ping_jia_ti_jiao));
        waitFor(() -> activity.isFinishing());
        java.util.List<Comment> comments = ApiService.getInstance().getCommentListByPid("2", 1, 1, 10).execute().body().getData().getComments();
        // The sent conform equals the bar's lowest value of 1, not something below it.
        assertEquals(1f, Float.parseFloat(comments.get(comments.size() - 1).getConform()), 0f);
    }

    /** Sent while the network is down, the review can be sent again once it is back. */
    @Test
    public void aReviewThatFailedToSendCanBeSentAgain() throws Exception {
        // With the server offline, the submit fails and the test waits for the failure toast's
        // prefix.
        TestServer.offline();
        touch(activity.findViewById(R.id.act_vip_ping_jia_ti_jiao));
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("请求数据失败"));
        // The same screen submits again after the restart, so the failed attempt must have left
        // the submit usable.
        TestServer.start(); // the network back
        touch(activity.findViewById(R.id.act_vip_ping_jia_ti_jiao));
        waitFor(() -> activity.isFinishing());
        assertEquals("已评价", listed(tradeNo).getMsign());
    }

    @Test
    public void leavingAsksFirst() throws Exception {
        // The "left" view is the screen's back control, which asks before leaving.
        activity.findViewById(R.id.left).performClick();

        AlertDialog tips = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(activity.isFinishing());
        tips.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that the finish posted by the dialog's button runs before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Leaving without a review keeps the order's label as it was when placed.
        assertEquals("待付款", listed(tradeNo).getMsign());
    }

    /** The order as the order list gives it. */
    private static OrderBean listed(String tradeNo) throws Exception {
        // Status 5, page 1, type "N" is the list that holds the fresh goods order; returns null
        // when the trade number is not listed.
        for (OrderBean order : ApiService.getInstance().getAllOrder(UID, 5, 1, "N").execute().body().getData()) {
            if (order.getTrade_no().equals(tradeNo)) {
                return order;
            }
        }
        return null;
    }
}
