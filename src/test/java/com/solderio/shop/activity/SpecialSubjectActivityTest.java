/*
 * Exercises the special-subject page, reached through specialPage or opened directly by
 * activityID, by reading its modules from the page's ListView and tapping inside them. Two tests
 * pause Picasso's dispatcher thread while the page is built, so that pictures arrive only after
 * the first layout. They then release it and check that the link grid's cells keep a size and that
 * the strip's more tile keeps its icon. Taps go either through performClick on views built from
 * the adapter or through Touch and tapLink, and each outcome is read as the next started intent.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.Touch;
import com.solderio.shop.activity.shake.ShakeActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static com.solderio.shop.DistributorSteps.specialPage;
import static com.solderio.shop.DistributorSteps.tapLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 专题活动: the page that a notification names, its modules from the server; its banner and links open their pages through ActivityDistributor; its coupon is taken. */
@RunWith(RobolectricTestRunner.class)
public class SpecialSubjectActivityTest {

    @Test
    public void showsThePageAndOpensItsLinks() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        SpecialSubjectActivity page = specialPage();

        assertEquals("焊接工具节", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        ListView modules = (ListView) page.findViewById(R.id.pull_refresh_list);
        // Module 0 holds the banner; its view is built from the adapter and clicked, opening the
        // product screen for product_id 1.
        modules.getAdapter().getView(0, null, modules).findViewById(R.id.main_advertise).performClick();
        Intent product = shadowOf(page).getNextStartedActivity();
        assertEquals(ShopxqActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1", product.getStringExtra("product_id"));

        // The fourth cell of module 1's link grid has top 0, so all four links sit in the grid's
        // first row.
        assertEquals(0, ((GridView) modules.getChildAt(1).findViewById(R.id.eight_gridview)).getChildAt(3).getTop());
        assertEquals(OneMoneyActivity.class.getName(), tapLink(page, 0).getComponent().getClassName());
    }

    /** Its four links (一元购, 摇一摇, 母婴, 周边) have a size though their pictures come after the page's first layout; 摇一摇 opens the shake. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void itsLinksHaveASizeWhenTheirPicturesComeLate() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        for (String picture : new String[] {"onemoney", "shake", "mombaby", "nearby"}) { // none kept from earlier openings
            Picasso.with(RuntimeEnvironment.getApplication()).invalidate("http://p0.mall.example/Uploads/" + picture + ".png");
        }
        // Picasso's dispatcher runs on its own looper thread, found by its thread name so that the
        // test can pause it.
        Looper loader = ShadowLooper.getAllLoopers().stream().filter(l -> l.getThread().getName().equals("Picasso-Dispatcher")).findFirst().get();
        shadowOf(loader).pause(); // the image loader holds the pictures back till the page is laid out
        SpecialSubjectActivity page;
        // The finally releases the loader even when building the page throws, so the dispatcher is
        // not left paused.
        try {
            page = specialPage();
        } finally {
            shadowOf(loader).unPause();
        }
        GridView links = ((ListView) page.findViewById(R.id.pull_refresh_list)).getChildAt(1).findViewById(R.id.eight_gridview);
        // A freshly built cell 0 that already has its drawable shows the pictures are now cached;
        // by then the grid's existing cells have had their chance to resize.
        TestServer.waitForAsTimeGoesOn(() -> ((ImageView) links.getAdapter().getView(0, null, links)).getDrawable() != null); // the pictures have come: a new cell shows the first at once

        for (int i = 0; i < 4; i++) {
            View link = links.getChildAt(i);
            // Each of the first four cells must exist, have a positive height and end within the
            // grid's height, so no link is collapsed or cut off by the late pictures.
            assertTrue("link " + i + " has no size in the grid's " + links.getHeight() + " px", link != null && link.getHeight() > 0 && link.getBottom() <= links.getHeight());
        }
        // Cell 1 is 摇一摇, whose touch opens ShakeActivity.
        Touch.touch(links.getChildAt(1));
        assertEquals(ShakeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void itsBackAtTheTopClosesIt() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        SpecialSubjectActivity page = specialPage();
        // At the top of the page, touching back finishes the activity.
        Touch.touch(page.findViewById(R.id.btn_back));
        assertTrue(page.isFinishing());
    }

    /** 焊锡周's strip has ten shops: its ninth tile is "more", and stays so when that shop's picture comes after the strip is shown. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void itsMoreTileKeepsItsIcon() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        String picture = "http://p0.mall.example/Uploads/shop9.png";
        Picasso.with(RuntimeEnvironment.getApplication()).invalidate(picture);
        Looper loader = ShadowLooper.getAllLoopers().stream().filter(l -> l.getThread().getName().equals("Picasso-Dispatcher")).findFirst().get();
        shadowOf(loader).pause();
        RecyclerView shops;
        try {
            // activityID 89 selects the page whose shop strip has ten shops, and the test waits
            // until the strip shows nine children.
            Intent opened = new Intent(RuntimeEnvironment.getApplication(), SpecialSubjectActivity.class).putExtra("activityID", "89");
            ListView modules = (ListView) Robolectric.buildActivity(SpecialSubjectActivity.class, opened).setup().get().findViewById(R.id.pull_refresh_list);
            // Nine children means eight shop tiles plus the more tile at index 8.
            TestServer.waitForAsTimeGoesOn(() -> ((RecyclerView) modules.getChildAt(0).findViewById(R.id.id_recyclerview_shop)).getChildCount() == 9);
            shops = (RecyclerView) modules.getChildAt(0).findViewById(R.id.id_recyclerview_shop);
        } finally {
            shadowOf(loader).unPause();
        }
        boolean[] came = {false};
        // The test fetches the ninth shop's picture itself; the callback sets came[0] once Picasso
        // has loaded it.
        Picasso.with(RuntimeEnvironment.getApplication()).load(picture).fetch(new Callback() {
            public void onSuccess() { came[0] = true; }
            public void onError() { }
        });
        // After the picture arrives, one more second of clock time is let pass so that any late
        // bind of it into the tile would already have happened.
        long end = SystemClock.uptimeMillis() + 1000;
        TestServer.waitForAsTimeGoesOn(() -> came[0] && SystemClock.uptimeMillis() > end);
        ImageView more = (ImageView) shops.getChildAt(8).findViewById(R.id.id_item_image);
        // The tile at index 8 must still show the shuangjian drawable resource, not the shop's
        // picture.
        assertEquals(R.drawable.shuangjian, shadowOf(more.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void takesItsCoupon() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        ListView modules = (ListView) specialPage().findViewById(R.id.pull_refresh_list);
        // Module 2 holds the coupon: clicking ad_five_1 takes it, and the test polls the user's
        // coupon list on the server until coupon 701 appears.
        modules.getAdapter().getView(2, null, modules).findViewById(R.id.ad_five_1).performClick();
        TestServer.waitFor(() -> TestServer.post("http://userapi.mall.example/user/getCoupon",
                "uid=" + OrderTestSupport.UID + "&flag=1").contains("\"coupon_id\":\"701\""));
    }
}
