/*
 * Robolectric tests for SaleFragment, hosted in a bare FragmentActivity. Once the fragment is
 * added, its RecyclerView fills with VirtualLayoutManager ranges. The tests poll for those ranges,
 * tap cells and check the screens and extras each tap starts. hostHome builds the host;
 * waitForView polls until a view exists, because the fragment commit and the server data arrive
 * later; floor finds the first floor cell among the ranges.
 */
package com.solderio.shop.fragment;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.ExcellentShopsActivity;
import com.solderio.shop.activity.HomeServiceActivity;
import com.solderio.shop.activity.RefinedHouseActivity;
import com.solderio.shop.activity.ToolbarCaptureActivity;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.activity.shop.ShopstoreActivity3;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.home.FloorCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.Touch.touch;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页 (SaleFragment): nothing in the program hosts it (the main screen is a WebView), so a plain
 * activity holds it. Its channel card's cells open their screens by position; 甄选 lists its shops;
 * a floor (index/floors) opens its page from its banner and its products from its strip; its scan,
 * the camera allowed when asked, starts the scanner.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleFragmentTest {

    @Test
    public void theChannelsOpenTheirScreens() throws Exception {
        FragmentActivity host = hostHome();
        RecyclerView cards = (RecyclerView) waitForView(host, R.id.recycler_content);
        waitFor(() -> cards.getChildCount() > 0);
        // The first range is the channel card, and it is expected to hold 10 cells.
        VirtualLayoutManager.RangeView channels = (VirtualLayoutManager.RangeView) cards.getChildAt(0);
        assertEquals(10, channels.getItemCount());

        // The cells open their screens by position: 4, 6 and 8 are checked here.
        tap(channels.getItemView(4));
        assertEquals(RefinedHouseActivity.class.getName(), startedScreen(host).getComponent().getClassName());
        tap(channels.getItemView(6));
        assertEquals(HomeServiceActivity.class.getName(), startedScreen(host).getComponent().getClassName());
        tap(channels.getItemView(8));
        Intent excellent = startedScreen(host);
        assertEquals(ExcellentShopsActivity.class.getName(), excellent.getComponent().getClassName());

        // Builds the shops screen from the intent the channel tap started, so it gets the same
        // extras.
        ExcellentShopsActivity shops = Robolectric.buildActivity(ExcellentShopsActivity.class, excellent).setup().get();
        RecyclerView list = (RecyclerView) shops.findViewById(R.id.recycler_content);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // The first shop row's image opens that shop's store.
        tap(list.getChildAt(0).findViewById(R.id.img_facebook));
        Intent shop = startedScreen(shops);
        assertEquals(ShopstoreActivity3.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("shop_zid"));
    }

    @Test
    public void aFloorCellOpensItsPages() throws Exception {
        FragmentActivity host = hostHome();
        RecyclerView cards = (RecyclerView) waitForView(host, R.id.recycler_content);
        // The floors load after the channel card, so the test polls until a floor cell exists.
        waitFor(() -> floor(cards) != null);
        View floor = floor(cards);
        assertEquals("焊接工具", ((TextView) floor.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView products = (RecyclerView) floor.findViewById(R.id.recycler_view);
        waitFor(() -> products.getChildCount() > 0);
        assertEquals(1, products.getAdapter().getItemCount());

        // The floor banner opens ShopxqActivity with product_id, while the strip below opens
        // NewShopxqActivity with productId.
        tap(floor.findViewById(R.id.img_facebook));
        Intent page = startedScreen(host);
        assertEquals(ShopxqActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1", page.getStringExtra("product_id"));
        tap(products.getChildAt(0).findViewById(R.id.id_item_image));
        Intent product = startedScreen(host);
        assertEquals(NewShopxqActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1", product.getStringExtra("productId"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theCameraAllowedAtItsQuestionStartsTheScan() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // Builds the host directly, signed in, instead of through hostHome.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SaleFragment()).commit();
        // touch waits until the scan button exists and is laid out before it taps.
        touch(waitForView(host, R.id.saomiao));
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // the user allows it: the system grants the camera and answers the request
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Delivers the user's answer to the host by hand, as the system would after the permission
        // dialog.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The scanner is started for a result, so it is read from getNextStartedActivityForResult.
        assertEquals(new ComponentName(host, ToolbarCaptureActivity.class), shadowOf(host).getNextStartedActivityForResult().intent.getComponent());
    }

    private static FragmentActivity hostHome() throws Exception {
        TestServer.token();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The commit runs asynchronously, which is why callers go through waitForView.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SaleFragment()).commit();
        return host;
    }

    /** The first floor cell's view among the cards, or null before the floors came. */
    private static View floor(RecyclerView cards) {
        // Only ranges currently attached as children are searched, and the first range whose first
        // item is a FloorCell.View wins.
        for (int i = 0; i < cards.getChildCount(); i++) {
            VirtualLayoutManager.RangeView range = (VirtualLayoutManager.RangeView) cards.getChildAt(i);
            if (range.getItemCount() > 0 && range.getItemView(0) instanceof FloorCell.View) {
                return range.getItemView(0);
            }
        }
        return null;
    }

    private static View waitForView(FragmentActivity host, int id) throws Exception {
        // Polls until the fragment's view holds the id, then looks it up again to return it.
        waitFor(() -> host.findViewById(id) != null);
        return host.findViewById(id);
    }
}
