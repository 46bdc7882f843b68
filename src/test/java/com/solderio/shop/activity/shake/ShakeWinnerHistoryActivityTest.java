package com.solderio.shop.activity.shake;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.api2.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 摇奖记录 from the shake screen: the user's prizes, newest first, with the prize address; no page past the last. */
@RunWith(RobolectricTestRunner.class)
public class ShakeWinnerHistoryActivityTest {

    @Test
    public void listsThePrizesOfTheDaysShakes() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        String uid = App.getInstance().getUserInfo().getUid();
        while (ApiClient.getApi().getShakeYao(uid).execute().body().getCode() == 200) {
            // the day's four shakes: a coupon, nothing, a red packet, goods (not kept in the records)
        }
        // The history screen is reached through the shake screen's record link, so it gets the
        // intent that link builds.
        ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class).setup().get();
        shake.findViewById(R.id.rightContent).performClick();
        Intent history = startedScreen(shake);
        ShakeWinnerHistoryActivity screen = Robolectric.buildActivity(ShakeWinnerHistoryActivity.class, history).setup().get();

        PullToRefreshListView records = screen.findViewById(R.id.lv_record);
        ListView list = records.getRefreshableView();
        View defaultAddress = screen.findViewById(R.id.default_address_layout);
        View addAddress = screen.findViewById(R.id.shake_address);
        // The list and one of the two address views are both awaited before anything is checked.
        TestServer.waitFor(() -> list.getAdapter() != null
                && (defaultAddress.getVisibility() == View.VISIBLE || addAddress.getVisibility() == View.VISIBLE));
        assertEquals(3, list.getAdapter().getCount()); // the pull header, then the prizes
        // Four shakes leave two kept prizes, the coupon and the red packet, plus the header: 3
        // rows. Newest first puts the red packet at position 1.
        TextView newest = list.getAdapter().getView(1, null, list).findViewById(android.R.id.text1);
        assertEquals("红包2.00元", newest.getText().toString());
        // alice's default address where the prizes go, or the entry to add one (earlier tests change her addresses).
        assertTrue(defaultAddress.getVisibility() != addAddress.getVisibility());

        // Toasts are cleared so the check below sees only the pull's toast.
        ShadowToast.reset();
        // A refresh past the last page only toasts 没有更多内容了.
        records.setRefreshing();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有更多内容了", ShadowToast.getTextOfLatestToast());
    }
}
