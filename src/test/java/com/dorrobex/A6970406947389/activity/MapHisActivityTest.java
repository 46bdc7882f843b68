/*
 * Exercises the older place search, whose history is kept in the xUtils database through DbUtils.
 * One test seeds a place, opens the screen and picks it from the history, which sets RESULT_OK
 * with the name under itemname. It then types a word, picks the first suggestion and checks that a
 * fresh screen lists that pick first in its history. The other test clears an empty history and
 * expects the toast that says so.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.lidroid.xutils.DbUtils;
import com.solderio.shop.App;
import com.solderio.shop.bean.HisAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older place search: the places picked before, one handed back; a suggested place picked and saved; clearing an empty history. */
@RunWith(RobolectricTestRunner.class)
public class MapHisActivityTest {

    @Test
    public void handsBackAPlaceOfItsHistoryAndSavesAPickedSuggestion() throws Exception {
        HisAddress earlier = new HisAddress();
        earlier.setContent("1 Market Street");
        // The place is saved before the screen is built, so the screen's first read of the history
        // already holds it.
        DbUtils.create(App.getInstance()).save(earlier);

        MapHisActivity screen = Robolectric.buildActivity(MapHisActivity.class).setup().get();
        ListView history = screen.findViewById(R.id.his_add);
        // The adapter count includes footer views, so these are subtracted to count the history
        // rows. The result is 1, the seeded place.
        assertEquals(1, history.getAdapter().getCount() - history.getFooterViewsCount());
        // Clicking the row is enough to set the screen's result. The test checks the result
        // without pressing any other button.
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("1 Market Street", shadowOf(screen).getResultIntent().getStringExtra("itemname"));

        // a place suggested for the typed word, picked: handed back and saved first in the history
        MapHisActivity search = Robolectric.buildActivity(MapHisActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.his_search_address)).setText("flux");
        // Idling lets the suggestions for "flux" reach lv_poi before its first row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ListView suggested = search.findViewById(R.id.lv_poi);
        suggested.performItemClick(suggested.getAdapter().getView(0, null, suggested), 0, 0);
        assertEquals("Tin & Flux", shadowOf(search).getResultIntent().getStringExtra("itemname"));
        // A third screen is built to read the history again. Row 0 holds the suggestion just
        // picked, so it was saved ahead of 1 Market Street.
        ListView again = Robolectric.buildActivity(MapHisActivity.class).setup().get().findViewById(R.id.his_add);
        assertEquals("Tin & Flux", ((TextView) again.getAdapter().getView(0, null, again).findViewById(R.id.tv_mb_type)).getText().toString());
    }

    @Test
    public void clearingAnEmptyHistorySaysSo() {
        MapHisActivity screen = Robolectric.buildActivity(MapHisActivity.class).setup().get();
        // No place has been saved in this test, so clearing finds nothing to remove.
        tap(screen.findViewById(R.id.tv_his_add));
        assertEquals("没有历史记录了", ShadowToast.getTextOfLatestToast());
    }
}
