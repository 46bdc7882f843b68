/*
 * Opens MomBabyActivity after a login, built from the intent that tapLink starts for the special
 * page's link 2. One test reads the banner pager and its dots and follows the first banner to a
 * product. Another picks a place through SelectMapActivity's result and checks the shops listed
 * around it. A third checks that a volume key is ignored while back closes the screen. Steps that
 * depend on the server wait with waitFor or settle before any check.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.shop.ShopxqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static com.solderio.shop.DistributorSteps.specialPage;
import static com.solderio.shop.DistributorSteps.tapLink;
import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 母婴 (the special page's "near" 1 link): the server's banners, each opening the page it links through ActivityDistributor; the shops around a place picked on the map. */
@RunWith(RobolectricTestRunner.class)
public class MomBabyActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void showsTheBannersAndOpensTheLinkedProduct() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // The intent is checked to target MomBabyActivity and then reused unchanged, so the screen
        // gets the same extras the special page gives.
        Intent opened = tapLink(specialPage(), 2);
        assertEquals(MomBabyActivity.class.getName(), opened.getComponent().getClassName());
        MomBabyActivity screen = Robolectric.buildActivity(MomBabyActivity.class, opened).setup().get();
        ViewPager banners = (ViewPager) screen.findViewById(R.id.todaypager);
        waitFor(() -> banners.getChildCount() > 0 && banners.isShown()); // the banners, and the shops' answer that shows the list
        LinearLayout dots = (LinearLayout) screen.findViewById(R.id.auto_dot_layout);
        // Two dots, one for each banner in the server's answer.
        assertEquals(2, dots.getChildCount());

        touch(banners.getChildAt(0)); // the first page (data.json's mbbanners: product 2); it was 360x0
        assertEquals(dots.getChildAt(0).getTop(), dots.getChildAt(1).getTop()); // the dots in one row

        Intent product = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopxqActivity.class.getName(), product.getComponent().getClassName());
        // Here the extra key is product_id, with an underscore.
        assertEquals("2", product.getStringExtra("product_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void listsTheShopsAroundAPickedPlace() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        MomBabyActivity screen = Robolectric.buildActivity(MomBabyActivity.class, tapLink(specialPage(), 2)).setup().get();
        // settle lets the screen's opening requests finish before the map is asked for.
        settle();
        touch(screen.findViewById(R.id.center_address));
        // The map is started for a result, so it is read from the for-result starts rather than
        // the plain ones.
        ShadowActivity.IntentForResult map = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectMapActivity.class.getName(), map.intent.getComponent().getClassName());
        // SelectMapActivity's confirmed place: Solder Corner's spot
        shadowOf(screen).receiveResult(map.intent, 1, new Intent().putExtra("address", "1 Market Street")
                .putExtra("Longitude", "116.4").putExtra("Latitude", "39.9"));

        ListView shops = ((PullToRefreshListView) screen.findViewById(R.id.pull_lv)).getRefreshableView();
        // The adapter's count includes the list's header views, and subtracting them leaves the
        // two shops.
        waitFor(() -> shops.getAdapter().getCount() - shops.getHeaderViewsCount() == 2);
        assertFalse(screen.findViewById(R.id.guanguang).isShown()); // 去逛逛 is the empty note's
        TextView distance = shops.getAdapter().getView(shops.getHeaderViewsCount(), null, shops).findViewById(R.id.tv_momBaby_distance);
        // The shop sits at the picked spot itself, so its distance is 0.0km.
        assertEquals("0.0km", distance.getText().toString());
        assertEquals("36光顾", ((TextView) ((View) distance.getParent()).findViewById(R.id.tv_shop_number)).getText().toString()); // Solder Corner's visits (index/getFShop's visit)
    }

    @Test
    public void aVolumeKeyLeavesTheScreenOpenAndBackClosesIt() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        MomBabyActivity screen = Robolectric.buildActivity(MomBabyActivity.class, tapLink(specialPage(), 2)).setup().get();
        settle();
        // Both the down and the up event of the volume key are sent, so a handler acting on either
        // one would show.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(screen.isFinishing());

        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A back down event alone is enough to finish the screen.
        assertTrue(screen.isFinishing());
    }
}
