/*
 * Checks the place picker and its search screen under Robolectric. A simulated network fix is set
 * first, and the picker's search button starts the history screen for result. A suggestion typed
 * and picked there comes back to the picker and is saved to history, and confirming returns it
 * with the fix's coordinates. The second test covers the history screen alone: an empty history
 * toasts, a typed search starts the picker, and a row saved with DbUtils comes back as the
 * itemname result. Each result reaches the other screen only when its intent is handed back with
 * receiveResult.
 */
package com.solderio.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.bean.HisAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 选择地点 (opened for a place as the mother-and-baby channel does) and its place search: a suggested place picked and saved, the history. */
@RunWith(RobolectricTestRunner.class)
public class SelectMapActivityTest {

    @Test
    public void aPlacePickedInTheSearchIsHandedBackWithTheDevicesPosition() throws Exception {
        // The fix is enabled and simulated before the picker is built, so it is already there at
        // start. The returned place carries these same coordinates, 39.91 and 116.41.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.91);
        here.setLongitude(116.41);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);

        SelectMapActivity screen = Robolectric.buildActivity(SelectMapActivity.class,
                new Intent().putExtra("add", "1 Market Street")).setup().get();
        // settle() lets pending work finish before the address field is read; it shows the add
        // extra as the starting address.
        settle();
        TextView address = (TextView) screen.findViewById(R.id.select_map_address);
        assertEquals("1 Market Street", address.getText().toString());

        tap(screen.findViewById(R.id.select_map_search));
        // The search is started for result; its intent is kept so the picked place can be routed
        // back under it.
        ShadowActivity.IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MapSearchHistoryActivity.class.getName(), search.intent.getComponent().getClassName());
        // a place suggested for the typed word (Tin & Flux lies at 9 River Road), picked and saved
        MapSearchHistoryActivity places = Robolectric.buildActivity(MapSearchHistoryActivity.class, search.intent).setup().get();
        ((EditText) places.findViewById(R.id.his_search_address)).setText("river");
        // Idling lets the suggestions for the typed word reach lv_poi.
        shadowOf(Looper.getMainLooper()).idle();
        ListView suggested = (ListView) places.findViewById(R.id.lv_poi);
        assertEquals("Tin & Flux", suggested.getAdapter().getItem(0));
        // Clicking the first suggestion sets the search screen's result, and passing that result
        // back makes the picker update its address.
        suggested.performItemClick(suggested.getAdapter().getView(0, null, suggested), 0, 0);
        shadowOf(screen).receiveResult(search.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("Tin & Flux", address.getText().toString());
        // A fresh history screen built without extras lists the picked place first, which shows
        // the pick was stored.
        ListView history = (ListView) Robolectric.buildActivity(MapSearchHistoryActivity.class).setup().get().findViewById(R.id.his_add);
        assertEquals("Tin & Flux", ((TextView) history.getAdapter().getView(0, null, history).findViewById(R.id.tv_mb_type)).getText().toString());

        tap(screen.findViewById(R.id.select_map_confirm));
        // The picker answers with result code 1, not RESULT_OK (-1), and finishes.
        assertEquals(1, shadowOf(screen).getResultCode());
        Intent place = shadowOf(screen).getResultIntent();
        assertEquals("Tin & Flux", place.getStringExtra("address"));
        // Latitude comes back as a string and longitude as a double, under differently cased keys,
        // so each is read with its own getter; 1e-9 absorbs rounding.
        assertEquals("39.91", place.getStringExtra("Latitude"));
        assertEquals(116.41, place.getDoubleExtra("longitude", 0), 1e-9);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theSearchReturnsAPlaceOfItsHistoryAndSearchesATypedOne() throws Exception {
        // With an empty address extra and no saved rows the history is empty, so tapping
        // tv_his_add only toasts.
        MapSearchHistoryActivity empty = Robolectric.buildActivity(MapSearchHistoryActivity.class,
                new Intent().putExtra("address", "")).setup().get();
        tap(empty.findViewById(R.id.tv_his_add));
        assertEquals("没有历史记录了", ShadowToast.getTextOfLatestToast());

        EditText box = (EditText) empty.findViewById(R.id.his_search_address);
        box.setText("9 River Road");
        // Focus is set both on the view and as the shadow's current focus, so code that asks for
        // the focused view finds the box.
        box.requestFocus();
        shadowOf(empty).setCurrentFocus(box);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The typed search starts the picker with the typed text as its address extra.
        Intent map = startedScreen(empty);
        assertEquals(SelectMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("9 River Road", map.getStringExtra("address"));

        HisAddress earlier = new HisAddress();
        earlier.setContent("1 Market Street");
        // The row goes straight into the app's database, so the next history screen lists it at
        // position 0.
        DbUtils.create(App.getInstance()).save(earlier);
        MapSearchHistoryActivity screen = Robolectric.buildActivity(MapSearchHistoryActivity.class).setup().get();
        ListView history = (ListView) screen.findViewById(R.id.his_add);
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // A picked history row returns RESULT_OK with its text under itemname, a different key
        // from the picker's address.
        assertEquals("1 Market Street", shadowOf(screen).getResultIntent().getStringExtra("itemname"));
    }
}
