package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.widget.ListView;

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

/** The older place search: the places picked before, one handed back; clearing an empty history. */
@RunWith(RobolectricTestRunner.class)
public class MapHisActivityTest {

    @Test
    public void handsBackAPlaceOfItsHistory() throws Exception {
        // two places picked before (the screen lists a history of more than one)
        for (String place : new String[]{"1 Market Street", "9 River Road"}) {
            HisAddress earlier = new HisAddress();
            earlier.setContent(place);
            DbUtils.create(App.getInstance()).save(earlier);
        }

        MapHisActivity screen = Robolectric.buildActivity(MapHisActivity.class).setup().get();
        ListView history = screen.findViewById(R.id.his_add);
        assertEquals(2, history.getAdapter().getCount() - history.getFooterViewsCount());
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("9 River Road", shadowOf(screen).getResultIntent().getStringExtra("itemname"));
    }

    @Test
    public void clearingAnEmptyHistorySaysSo() {
        MapHisActivity screen = Robolectric.buildActivity(MapHisActivity.class).setup().get();
        tap(screen.findViewById(R.id.tv_his_add));
        assertEquals("没有历史记录了", ShadowToast.getTextOfLatestToast());
    }
}
