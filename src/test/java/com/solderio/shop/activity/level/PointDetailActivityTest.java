package com.solderio.shop.activity.level;

import android.os.Looper;
import android.widget.ListAdapter;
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

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 积分明细: the user's points and records, all or only spending; the rules from here. */
@RunWith(RobolectricTestRunner.class)
public class PointDetailActivityTest {

    private PointDetailActivity screen;
    private ListView records;

    @Before
    public void open() throws Exception {
        TestServer.start();
        String reply = TestServer.post("http://lbsapi3a.mall.example/Wxshop/User/checkLogin", "username=alice&password=alice123");
        User user = new User();
        user.setUid(JSON.parseObject(reply).getJSONObject("data").getString("uid"));
        App.getInstance().setCurrentUser(user);
        App.getInstance().getUserInfo().setToken(ApiClient.getApi().getToken().execute().body().getData());
        screen = Robolectric.buildActivity(PointDetailActivity.class).setup().get();
        records = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitFor(() -> records.getAdapter().getCount() == 3);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private String row(int position, int id) {
        ListAdapter adapter = records.getAdapter();
        return ((TextView) adapter.getView(position, null, records).findViewById(id)).getText().toString();
    }

    @Test
    public void showsPointsAndRecordsAndFiltersSpending() throws Exception {
        assertEquals("34", ((TextView) screen.findViewById(R.id.points)).getText().toString());
        assertEquals("5", ((TextView) screen.findViewById(R.id.diepoints)).getText().toString());
        assertEquals("兑换", row(0, R.id.record_title));

        screen.findViewById(R.id.out).performClick();

        waitFor(() -> records.getAdapter().getCount() == 1);
        assertEquals("100", row(0, R.id.record));
        assertEquals("兑换优惠券", row(0, R.id.contents));
    }

    @Test
    public void rulesOpenFromHere() {
        screen.findViewById(R.id.tv_rules).performClick();

        assertEquals(PointRuleActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
