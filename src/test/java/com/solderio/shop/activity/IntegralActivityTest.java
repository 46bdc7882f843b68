package com.solderio.shop.activity;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.api2.ApiClient;
import com.solderio.shop.entity.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 积分记录: the user's point records and redeemable points, all or filtered to spending. */
@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    private static void login(String status) throws Exception {
        String reply = TestServer.post("http://lbsapi3a.mall.example/Wxshop/User/checkLogin", "username=alice&password=alice123");
        User user = new User();
        user.setUid(JSON.parseObject(reply).getJSONObject("data").getString("uid"));
        user.setUserStatus(status);
        App.getInstance().setCurrentUser(user);
        App.getInstance().getUserInfo().setToken(ApiClient.getApi().getToken().execute().body().getData());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void showsRecordsAndFiltersSpending() throws Exception {
        login("2");
        IntegralActivity screen = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        final ListView records = ((PullToRefreshListView) screen.findViewById(R.id.lv_integral)).getRefreshableView();

        waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() == 3);
        assertEquals("可兑换积分：34分", ((TextView) screen.findViewById(R.id.coupons_btn1)).getText().toString());

        screen.findViewById(R.id.tv_out).performClick();

        waitFor(() -> records.getAdapter().getCount() == 1);
        assertEquals("支出", ((TextView) screen.findViewById(R.id.tv_choose)).getText().toString());
        assertEquals("100", ((TextView) records.getAdapter().getView(0, null, records).findViewById(R.id.tv_point)).getText().toString());
    }

    @Test
    public void guestIsAskedToLogIn() throws Exception {
        login("");
        IntegralActivity screen = Robolectric.buildActivity(IntegralActivity.class).setup().get();

        screen.findViewById(R.id.tv_all).performClick();

        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(((PullToRefreshListView) screen.findViewById(R.id.lv_integral)).getRefreshableView().getAdapter());
    }
}
