/*
 * Before each test, a token is set, MemberFragment is attached to a bare activity, and the main
 * looper is idled so the view exists. The setup then checks that the logged-out header is visible
 * and taps it to open the login dialog. logIn fills that dialog and taps its button. The tests
 * then wait either for the header to show the server user and their level, or for the toasts that
 * refuse an empty account and a wrong password. The third test logs in, pays a service order from
 * its form with the balance, and follows the page's link to the order list to find that order
 * waiting to be used.
 */
package com.solderio.shop.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.order.OrderListActivity;
import com.solderio.shop.activity.pay.PayServiceOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * 会员 page: nothing in the program hosts MemberFragment (the main screen is a WebView), so a plain
 * activity holds it. Its login dialog logs a server user in (user/login) and the header shows them
 * with their level (user/member).
 */
@RunWith(RobolectricTestRunner.class)
public class MemberFragmentTest {

    /**
     * Shared between the setup and the tests, with the dialog taken as the latest one shown after
     * the header tap.
     */
    private MemberFragment fragment;
    private Dialog dialog;

    @Before
    public void openTheLoginDialog() throws Exception {
        TestServer.token();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new MemberFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // A fragment commit runs later on the main thread, so the looper must idle before getView
        // returns a view; without it the next line fails on null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.act_vip_toubu_tow).getVisibility());
        tap(fragment.getView().findViewById(R.id.act_vip_rigste));
        dialog = ShadowDialog.getLatestDialog();
    }

    /**
     * The fields are found inside the dialog, not the fragment, so calling this twice, as the
     * second test does, reuses the same dialog.
     */
    private void logIn(String mobile, String password) {
        ((EditText) dialog.findViewById(R.id.edt_account)).setText(mobile);
        ((EditText) dialog.findViewById(R.id.edt_pwd)).setText(password);
        tap(dialog.findViewById(R.id.btn_logins));
    }

    @Test
    public void theDialogLogsAServerUserInAndTheHeaderShowsThem() throws Exception {
        logIn("13800000001", "alice123");

        // The name arrives after the login request returns, so the header is polled rather than
        // read at once.
        waitFor(() -> "Alice".equals(((TextView) fragment.getView().findViewById(R.id.act_vip_name)).getText().toString()));
        // her level: 134 points earned reach the grade of 100 (data.json's membergrades)
        waitFor(() -> "2".equals(((TextView) fragment.getView().findViewById(R.id.act_vip_vip)).getText().toString()));
        // The logged-in user's uid is kept in App's user info.
        assertEquals("1001", App.getInstance().getUserInfo().getUid());
        // After login, the header's logged-in block shows and the logged-out block hides.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.act_vip_toubu_one).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.act_vip_toubu_tow).getVisibility());
        // A successful login dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anEmptyAccountOrAWrongPasswordLogsNobodyIn() throws Exception {
        logIn("", "alice123");
        // This toast is asserted right after the tap with no wait, so the empty-account check has
        // to toast before any server reply.
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());

        logIn("13800000001", "wrong1");
        // The wrong-password message comes back with the server's reply, hence the wait.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(App.getInstance().isLogined());
        // After a failed login, the dialog stays open and the level text stays empty.
        assertEquals(true, dialog.isShowing());
        assertEquals("", ((TextView) fragment.getView().findViewById(R.id.act_vip_vip)).getText().toString());
    }

    /** A service paid as its order form pays it (the balance covers it) shows in the 待使用 list that the page opens. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPaidServiceOrderShowsToBeUsed() throws Exception {
        logIn("13800000001", "alice123");
        // The test waits for the login to finish before opening the form, since paying needs a
        // logged-in user.
        waitFor(App.getInstance()::isLogined);
        PayServiceOrderActivity form = Robolectric.buildActivity(PayServiceOrderActivity.class, new Intent()
                .putExtra("product_id", "4").putExtra("sku_id", "0").putExtra("shop_id", "1")).setup().get();
        // The form fills the service's name after its request returns; tapping before that would
        // pay for nothing loaded.
        waitFor(() -> ((TextView) form.findViewById(R.id.text_name)).length() > 0);
        touch(form.findViewById(R.id.check)); // 余额
        touch(form.findViewById(R.id.zhifu));
        // The form finishes itself once the payment goes through.
        waitFor(form::isFinishing);

        // This header entry starts the order list of orders to be used; startedScreen gives the
        // intent, which builds the OrderListActivity.
        tap(fragment.getView().findViewById(R.id.act_vip_nvgation_towf));
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, startedScreen(fragment.getActivity())).setup().get();
        assertEquals("待使用订单", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        ViewGroup rows = list.findViewById(R.id.all_order_list);
        // Polls until the first row's status reads 待消费, the status the paid service order takes.
        waitFor(() -> rows.getChildCount() > 0 && "待消费".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_mb_yuanjia)).getText().toString()));
    }
}
