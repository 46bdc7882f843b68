/*
 * Opens the older flagship screen with the extras the shop specials use. "colors" 2 gives the
 * flagship title and one pager page for each category the server lists. "colors" 1 with "num" 1
 * gives the weekly-brand title, and "num" 2 hides the tab indicator. The back button closes the
 * screen.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older flagship shops (QijiandianFragment in QijiandianActivity), opened with "colors" (and
 * "num") as the older shop specials open it: a page for each category of Find/flagship.
 */
@RunWith(RobolectricTestRunner.class)
public class QijiandianActivityTest {

    @Before
    public void server() throws Exception {
        // Each test needs a fresh token before opening the screen.
        TestServer.token();
    }

    @Test
    public void showsTheFlagshipsCategoriesAndGoesBack() throws Exception {
        // "colors" 2 selects the flagship variant; settle waits for the category request to fill
        // the pager.
        QijiandianActivity screen = Robolectric.buildActivity(QijiandianActivity.class, new Intent().putExtra("colors", 2)).setup().get();
        settle();
        assertEquals("旗舰店", ((TextView) screen.findViewById(R.id.top_tittle)).getText().toString());
        PagerAdapter pages = ((ViewPager) screen.findViewById(R.id.pager)).getAdapter();
        // The page titles follow the order the server lists the categories in: Tools, then
        // Supplies.
        assertEquals(2, pages.getCount());
        assertEquals("Tools", pages.getPageTitle(0));
        assertEquals("Supplies", pages.getPageTitle(1));

        tap(screen.findViewById(R.id.act_c3_shenbian_list_fan));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theWeeklyBrandsOfNum1AndNoTabsForNum2() throws Exception {
        // The title is read with no settle, so the screen must set it during setup, before any
        // server answer.
        QijiandianActivity weekly = Robolectric.buildActivity(QijiandianActivity.class, new Intent().putExtra("colors", 1).putExtra("num", 1)).setup().get();
        assertEquals("每周大牌", ((TextView) weekly.findViewById(R.id.top_tittle)).getText().toString());
        QijiandianActivity single = Robolectric.buildActivity(QijiandianActivity.class, new Intent().putExtra("colors", 1).putExtra("num", 2)).setup().get();
        // With "num" 2 the tab indicator is hidden.
        assertEquals(View.GONE, single.findViewById(R.id.indicator).getVisibility());
    }
}
