package com.solderio.shop.activity;

import android.content.Intent;
import android.widget.GridView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.level.VipLevelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 签到: the member page's "签到" opens it for a logged-in user; it tells that the campaign has ended and closes. */
@RunWith(RobolectricTestRunner.class)
public class CheckInActivityTest {

    /** The member page's "签到" and the screen that it opened. */
    private static Intent checkIn() {
        // A new member page for each call, so what it opens depends only on the login state at
        // that time.
        VipLevelActivity member = Robolectric.buildActivity(VipLevelActivity.class).setup().get();
        GridView earn = (GridView) member.findViewById(R.id.Grid_money);
        // Grid cell 2 is 签到; getView builds that cell so the click has a view.
        earn.performItemClick(earn.getAdapter().getView(2, null, earn), 2, 2);
        return shadowOf(member).getNextStartedActivity();
    }

    @Test
    public void tellsTheCampaignHasEndedAndCloses() throws Exception {
        TestServer.loginWithPhone("13800000001", "alice123");

        Intent opened = checkIn();
        assertEquals(CheckInActivity.class.getName(), opened.getComponent().getClassName());
        CheckInActivity screen = Robolectric.buildActivity(CheckInActivity.class, opened).setup().get();

        assertTrue(ShadowToast.showedToast("您好，签到赚钱活动已取消，请关注其他活动！")); // shown, whatever the member page's answer said after
        assertTrue(screen.isFinishing());
    }

    @Test
    public void asksAUserNotLoggedInToLogIn() throws Exception {
        // The server is running but no one is logged in, so 签到 leads to the login screen.
        TestServer.start();

        assertEquals(LoginActivity.class.getName(), checkIn().getComponent().getClassName());
    }
}
