/*
 * Checks MsdActivity opened the way ActivityDistributor.vips opens a sale, with vipid 7 and an
 * empty name, after a login in Before. The first test reads the filter tables in the screen's
 * local DbUtils database, the title and grid from the server, and the price sort's toggle. The
 * other tests open the sale with fanhui 2 and check that back then starts HomeActivity while a
 * volume key does nothing.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.bean.At;
import com.solderio.shop.bean.Msdgrid;
import com.solderio.shop.bean.Price;
import com.solderio.shop.bean.SNum;
import com.solderio.shop.bean.Total;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MsdActivityTest {

    @Before
    public void login() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
    }

    /** As ActivityDistributor.vips opens a sale: its id and an empty name. */
    private static MsdActivity openSale(Intent intent) {
        // putExtra returns the same Intent, so extras set by the caller, such as fanhui, are kept.
        return Robolectric.buildActivity(MsdActivity.class, intent.putExtra("vipid", "7").putExtra("vip_name", "")).setup().get();
    }

    @Test
    public void resetsTheFiltersAndTogglesThePriceSort() throws Exception {
        MsdActivity screen = openSale(new Intent());
        settle();

        // After opening, the reset filter state is one row each in At, SNum, Price and Total, with
        // At's screen empty.
        DbUtils db = DbUtils.create(screen);
        List<At> screens = db.findAll(At.class);
        assertEquals(1, screens.size());
        assertEquals("", screens.get(0).getScreen());
        assertEquals(1, db.findAll(SNum.class).size());
        assertEquals(1, db.findAll(Price.class).size());
        assertEquals(1, db.findAll(Total.class).size());

        TextView price = (TextView) screen.findViewById(R.id.text2);
        TextView all = (TextView) screen.findViewById(R.id.text1);
        int blue = screen.getResources().getColor(R.color.msd_blue);
        int black = screen.getResources().getColor(R.color.msd_black);
        assertEquals(blue, all.getCurrentTextColor());
        // The title does not come from vip_name, which was passed empty.
        assertEquals("Bench week", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
        assertEquals(2, screen.ptrfGridView.getCount()); // the sale's three products, two a row
        assertEquals("Soldering iron", ((Msdgrid) screen.ptrfGridView.getItem(0)).getProduct_name());
        // The first price tap sorts cheapest first. Flux paste moves to the top, and the blue
        // highlight moves from text1 to text2.
        tap(price);
        settle();
        assertEquals("Flux paste", ((Msdgrid) screen.ptrfGridView.getItem(0)).getProduct_name());
        assertEquals(blue, price.getCurrentTextColor());
        assertEquals(black, all.getCurrentTextColor());
        // A second tap drops the price order, and text2 turns black again.
        tap(price);
        assertEquals(black, price.getCurrentTextColor());

        tap(screen.findViewById(R.id.coupons_img));
        // Without fanhui, the back image only finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backFromAPushedSaleOpensTheMainScreen() throws Exception {
        MsdActivity screen = openSale(new Intent().putExtra("fanhui", 2));

        tap(screen.findViewById(R.id.coupons_img));

        // With fanhui 2, the back image opens the main screen.
        assertEquals(HomeActivity.class.getName(), startedScreen(screen).getComponent().getClassName());
    }

    @Test
    public void aVolumeKeyLeavesAPushedSaleOpen() throws Exception {
        MsdActivity screen = openSale(new Intent().putExtra("fanhui", 2));

        // The key goes through the decor view, as a real key press would, rather than straight to
        // the activity.
        screen.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));

        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
