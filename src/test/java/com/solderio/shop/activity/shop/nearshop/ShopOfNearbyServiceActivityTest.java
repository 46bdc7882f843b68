package com.solderio.shop.activity.shop.nearshop;

import android.content.Intent;
import android.view.View;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.shop.ShopSearchOfNearbyServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.DistributorSteps.specialPage;
import static com.solderio.shop.DistributorSteps.tapLink;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 附近服务 (the special page's "near" 2 link): once the server's nearby shops answer, the list replaces the empty page; search opens the shop search. */
@RunWith(RobolectricTestRunner.class)
public class ShopOfNearbyServiceActivityTest {

    @Test
    public void showsTheListOfNearbyShopsAndOpensTheSearch() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        Intent opened = tapLink(specialPage(), 3);
        assertEquals(ShopOfNearbyServiceActivity.class.getName(), opened.getComponent().getClassName());
        ShopOfNearbyServiceActivity screen = Robolectric.buildActivity(ShopOfNearbyServiceActivity.class, opened).setup().get();
        waitFor(() -> screen.findViewById(R.id.layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.shenbian_list).getVisibility());

        screen.findViewById(R.id.img_search).performClick();

        assertEquals(ShopSearchOfNearbyServiceActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
