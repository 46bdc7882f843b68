/*
 * Opens the older check-in screen under different users and network states. Opening it with a
 * network checks the user in and fills the day, amount and calendar counters from the server's
 * answer. A second opening on the same day must be told the user is already checked in. With no
 * active network it warns and closes. The coupon and rule buttons open the discount screen and a
 * rules dialog.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.DiscountActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older check-in page: it checks the user in on opening and shows the month's calendar with the
 * amounts (the check-in paths of the program's CheckInActivity), and its rules.
 */
@RunWith(RobolectricTestRunner.class)
public class QianDaoActivityTest {

    @Test
    public void opensTheCouponsItLeadsToAndShowsTheRules() throws Exception {
        // Opening the screen also checks bob in; this test only uses its buttons.
        TestServer.loginAtPage("bob", "bob123");
        QianDaoActivity screen = Robolectric.buildActivity(QianDaoActivity.class).setup().get();

        // The coupon button must start DiscountActivity right away, with no server round trip.
        tap(screen.findViewById(R.id.act_qiandao_youhui));
        assertEquals(DiscountActivity.class.getName(), startedScreen(screen).getComponent().getClassName());
        tap(screen.findViewById(R.id.act_qiandao_rule));
        // Only the start of the rules message is compared, so the later rules can change without
        // breaking the test.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && String.valueOf(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("1：每天可签到一次\n2：连续签到"));
    }

    @Test
    public void checksTheUserInOnceADay() throws Exception {
        // alice must not yet be checked in today, so the first opening earns the 1 yuan reward.
        TestServer.loginAtPage("alice", "alice123");
        QianDaoActivity screen = Robolectric.buildActivity(QianDaoActivity.class).setup().get();
        waitFor(() -> ShadowToast.showedToast("签到成功，获得1元"));
        // The counters fill only after the check-in answer, so this waits for the first one; the
        // others are set by the same answer and are read at once.
        waitFor(() -> "1".equals(((TextView) screen.findViewById(R.id.act_qiandao_qian)).getText().toString()));
        assertEquals("1", ((TextView) screen.findViewById(R.id.act_qiandao_qianyuan)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.act_qiandao_tian)).getText().toString());
        waitFor(() -> ((TextView) screen.findViewById(R.id.popupwindow_calendar_month)).length() > 0);
        LocalDate today = LocalDate.now();
        // The month label is year, month without padding and day with two digits, built from the
        // device date.
        assertEquals(today.getYear() + "-" + today.getMonthValue() + String.format("-%02d", today.getDayOfMonth()),
                ((TextView) screen.findViewById(R.id.popupwindow_calendar_month)).getText().toString());

        Thread.sleep(10000); // the screen's GET answers are cached for ten seconds
        // A second opening on the same day sends the check-in again; the server answers that it
        // was already done.
        Robolectric.buildActivity(QianDaoActivity.class).setup();
        waitFor(() -> ShadowToast.showedToast("今天已经签到过了"));
    }

    @Test
    public void withoutANetworkItAsksForOneAndCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        QianDaoActivity screen = Robolectric.buildActivity(QianDaoActivity.class).setup().get();

        assertTrue(ShadowToast.showedToast("抱歉哈！请您打开网络后签到!")); // it goes on to check in, which answers later
        // The screen closes itself right after the warning.
        assertTrue(screen.isFinishing());
    }
}
