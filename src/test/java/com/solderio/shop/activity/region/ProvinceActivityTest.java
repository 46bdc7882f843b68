/*
 * One list view walks through three levels on the same screen. A tap on a province replaces the
 * rows with its cities, and a tap on a city replaces them with its counties. A tap on a county
 * finishes the screen with RESULT_OK. The result intent carries the three chosen Region objects
 * under the extras id, id1 and id2.
 */
package com.solderio.shop.activity.region;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.solderio.shop.App;
import com.solderio.shop.model.Region;
import com.solderio.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 选择地区 (opened for a result by the user info and sale pages): province, city, county handed back. */
@RunWith(RobolectricTestRunner.class)
public class ProvinceActivityTest {

    @Test
    public void handsBackTheChosenProvinceCityAndCounty() {
        ProvinceActivity activity = Robolectric.buildActivity(ProvinceActivity.class,
                new Intent(App.getInstance(), ProvinceActivity.class)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.region_list);
        // At the province level, row 1 is 广东省.
        assertEquals("广东省", list.getAdapter().getItem(1));
        shadowOf(list).performItemClick(1);
        // After the province tap, the same list shows that province's cities, with 深圳市 at row 1.
        assertEquals("深圳市", list.getAdapter().getItem(1));
        shadowOf(list).performItemClick(1);
        // 深圳市 has a single county row, so index 0 is the only choice left.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);

        // The county tap both sets the result and finishes, with no further confirmation step.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The province is checked by its id; the city and the county are checked by name.
        assertEquals("440000", ((Region) result.getSerializableExtra("id")).getId());
        assertEquals("深圳市", ((Region) result.getSerializableExtra("id1")).getName());
        assertEquals("南山区", ((Region) result.getSerializableExtra("id2")).getName());
    }
}
