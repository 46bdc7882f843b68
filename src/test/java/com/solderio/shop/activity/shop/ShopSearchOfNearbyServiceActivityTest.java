/*
 * Checks the two search screens for nearby services. Tapping a hot-shop label copies it into the
 * search box. A keyboard search hands the text to a static listener set on
 * ShopSearchOfNearbyServiceActivity, then closes the screen. A new instance then lists the text in
 * its history, which its clear button empties and then reports as empty.
 * ShopSearchOfNearByService2Activity toasts that it has no history as it opens. A label fills its
 * box, and a search closes it.
 */
package com.solderio.shop.activity.shop;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.view.XCFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 周边服务搜索: hot shops as labels, a label searched for the nearby services' screen (which listens
 * for the text) and kept in the history; the second search (opened from a service's shop list).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopSearchOfNearbyServiceActivityTest {

    /**
     * Runs before each test, ahead of building any screen.
     */
    @Before
    public void server() throws Exception {
        TestServer.token();
    }

    /**
     * Acts like the keyboard's search key: the box takes focus, and the shadow activity is told of
     * it before IME_ACTION_SEARCH fires on the box.
     */
    private static void search(Activity screen, EditText box) {
        box.requestFocus();
        shadowOf(screen).setCurrentFocus(box);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aLabelIsSearchedKeptInTheHistoryAndTheHistoryCleared() throws Exception {
        final List<String> searched = new ArrayList<>();
        // The listener is static, so it is set before the screen is built and gathers each
        // searched text into the list.
        ShopSearchOfNearbyServiceActivity.setOnClickListener(searched::add);
        ShopSearchOfNearbyServiceActivity screen = Robolectric.buildActivity(ShopSearchOfNearbyServiceActivity.class).setup().get();
        XCFlowLayout labels = (XCFlowLayout) screen.findViewById(R.id.search_flowlayout);
        // Labels appear once the hot shops load; the second is "Tin & Flux".
        TestServer.waitFor(() -> labels.getChildCount() == 2);

        tap(labels.getChildAt(1));
        EditText box = (EditText) screen.findViewById(R.id.search_shop);
        assertEquals("Tin & Flux", box.getText().toString());
        search(screen, box);
        // Exactly one text reached the listener, as "Tin & Flux".
        assertEquals("[Tin & Flux]", searched.toString());
        assertTrue(screen.isFinishing());

        // A fresh instance still lists the search, so the history outlives the activity that wrote
        // it.
        ShopSearchOfNearbyServiceActivity again = Robolectric.buildActivity(ShopSearchOfNearbyServiceActivity.class).setup().get();
        ListView history = (ListView) again.findViewById(R.id.seach_his_list);
        assertEquals("Tin & Flux", ((TextView) history.getAdapter().getView(0, null, history).findViewById(R.id.tv_mb_type)).getText().toString());

        TextView clear = (TextView) again.findViewById(R.id.tv_his_add);
        tap(clear);
        // After one clear, the adapter still counts 1 for its footer row.
        assertEquals(1, history.getAdapter().getCount()); // the footer alone
        // A clear with nothing left to remove shows the no-history toast.
        tap(clear);
        assertEquals("没有历史记录了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSecondSearchSaysWhenThereIsNoHistoryAndFillsTheBoxFromALabel() throws Exception {
        // Reset first, so the toast read next must come from this screen's creation.
        ShadowToast.reset();
        ShopSearchOfNearByService2Activity screen = Robolectric.buildActivity(ShopSearchOfNearByService2Activity.class).setup().get();
        assertEquals("暂无历史记录", ShadowToast.getTextOfLatestToast());
        XCFlowLayout labels = (XCFlowLayout) screen.findViewById(R.id.search_flowlayout);
        TestServer.waitFor(() -> labels.getChildCount() == 2);
        // The first label is "Solder Corner".
        tap(labels.getChildAt(0));
        EditText box = (EditText) screen.findViewById(R.id.search_shop);
        assertEquals("Solder Corner", box.getText().toString());
        search(screen, box);
        assertTrue(screen.isFinishing());
    }
}
