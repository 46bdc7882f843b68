/*
 * Tests the older nearby-services front page in two situations. In the first, location permission
 * is granted, there is a network fix in Beijing, and a shadowed geocoder turns the fix into a
 * fixed address. The page must then show the street, the categories, a single banner page and the
 * nearby shops, and its banner, a category and a filter-bar category must each open or list the
 * expected thing. In the second, with no fix, the page shows the permission-off alert instead,
 * while its search and place picker still open. Shops are read from the activity's static mList,
 * so they reflect whichever load ran last.
 */
package com.dorrobex.A6970406947389.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.SelectMapActivity;
import com.solderio.shop.activity.shop.ShopSearchOfNearbyServiceActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import android.content.Intent;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older nearby services' front page: its categories (Index/sontypetop) and, for the place of a
 * granted location fix, the banners (nearshop/carousel, and Index/sontypetop's, which open their product) and the nearby shops (index/getFShop); a
 * category opens its services, one of the filter bar (index/sontype) lists its shops. Without a place it says that the location permission is off; its
 * search and its place picker open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShenBianActivity_1Test {

    /**
     * The exact alert text shown when the page has no place; the first test asserts no alert
     * carries it, the second that the latest one does.
     */
    private static final String PERMISSION_OFF = "您把本应用获取定位的权限关闭了,请去设置或者安全中心的应用权限管理页面开启。";

    /** The device's geocoder: the place of a fix in Beijing. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Answers true so code that checks Geocoder.isPresent before geocoding goes ahead under
         * the test runner.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Ignores maxResults and returns a single address whose thoroughfare becomes the page's
         * address text, keeping the coordinates it was asked about.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address place = new Address(Locale.CHINA);
            place.setAdminArea("北京市");
            place.setLocality("北京市");
            place.setSubLocality("东城区");
            place.setThoroughfare("Market Street");
            place.setLatitude(latitude);
            place.setLongitude(longitude);
            return Collections.singletonList(place);
        }
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void aGrantedFixShowsTheCategoriesAndTheNearbyShops() throws Exception {
        // Takes a token from the test server before the page is built and starts its requests.
        TestServer.token();
        Application app = RuntimeEnvironment.getApplication();
        // Grants both fine and coarse location, so whichever one the page checks for is granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.90);
        fix.setLongitude(116.40);
        fix.setTime(System.currentTimeMillis());
        // Enables the network provider and stores the fix as its last known location, so a page
        // reading the last known location finds the Beijing coordinates.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        ShenBianActivity_1 screen = Robolectric.buildActivity(ShenBianActivity_1.class).setup().get();
        // Lets the page's startup loads finish before anything is read.
        settle();
        // Other dialogs may be showing, so only an alert carrying the permission-off text fails
        // the test.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof AlertDialog && PERMISSION_OFF.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage())));
        }
        assertEquals("Market Street", ((TextView) screen.findViewById(R.id.address)).getText().toString());
        // mList is static on the activity, so this count of 2 is the nearby-shop result for this
        // fix.
        assertEquals(2, ShenBianActivity_1.mList.size());
        assertEquals("Solder Corner", ShenBianActivity_1.mList.get(0).getShop_name());
        GridView categories = (GridView) screen.findViewById(R.id.gv_fenlei);
        // The category grid holds six entries from Index/sontypetop.
        assertEquals(6, categories.getAdapter().getCount());
        // The grid sits inside the list header, so the banner views are found through its parent
        // rather than the activity.
        View header = (View) categories.getParent();
        // One dot in the indicator layout means the carousel has a single page.
        assertEquals(1, ((ViewGroup) header.findViewById(R.id.auto_dot_layout)).getChildCount());
        assertTrue(((ViewPager) header.findViewById(R.id.shenbian_header_viewpager)).getAdapter().getCount() > 0);
        // the nearby banner of Index/sontypetop (data.json's nearbanners: product 1) shows and opens its product
        assertNotNull(((ImageView) header.findViewById(R.id.img_banner1)).getDrawable());
        // The banner's click starts the product screen, read back through startedScreen.
        tap(header.findViewById(R.id.img_banner1));
        Intent banner = startedScreen(screen);
        assertEquals(ShopxqActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("1", banner.getStringExtra("product_id"));

        // The category at position 1 starts the services screen with type_id "2" and the geocoded
        // city as cityName.
        touch(categories.getChildAt(1));
        Intent services = startedScreen(screen);
        assertEquals(ShenBianFuWu.class.getName(), services.getComponent().getClassName());
        assertEquals("2", services.getStringExtra("type_id"));
        assertEquals("北京市", services.getStringExtra("cityName"));

        // the filter bar's categories (index/sontype): 超市便利 lists its one shop
        TextView first = (TextView) screen.findViewById(R.id.tv_num_1);
        // The filter bar fills from its own request, so the test waits for the first label instead
        // of reading it at once.
        waitFor(() -> "超市便利".equals(first.getText().toString()));
        touch(first);
        // Touching the category reloads the shared mList; waiting for a size of 1 keeps the read
        // from seeing the two earlier shops.
        waitFor(() -> ShenBianActivity_1.mList.size() == 1);
        assertEquals("Solder Corner", ShenBianActivity_1.mList.get(0).getShop_name());
    }

    @Test
    public void withoutAPlaceItSaysSoAndOpensTheSearchAndThePicker() throws Exception {
        // This test sets no geocoder shadow, permission or fix, which is what leaves the page
        // without a place.
        TestServer.token();
        ShenBianActivity_1 screen = Robolectric.buildActivity(ShenBianActivity_1.class).setup().get();
        settle();
        // The alert is dismissed after the check so the touches below reach the page.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(PERMISSION_OFF, shadowOf(dialog).getMessage().toString());
        dialog.dismiss();

        touch(screen.findViewById(R.id.img_search));
        assertEquals(ShopSearchOfNearbyServiceActivity.class.getName(), startedScreen(screen).getComponent().getClassName());
        touch(screen.findViewById(R.id.address));
        // The place picker is started for a result, so it is read from the for-result queue, not
        // the plain started-activity queue.
        assertEquals(SelectMapActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
