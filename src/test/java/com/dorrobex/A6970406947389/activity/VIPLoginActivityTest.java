package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.view.MBViewpager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The older register and login screen: the program's two account pages, no account yet (0) and an existing one (1). */
@RunWith(RobolectricTestRunner.class)
public class VIPLoginActivityTest {

    @Test
    public void tabsMoveBetweenTheTwoAccountPages() {
        // as the older register screen opens it for a third-party user the server does not know
        VIPLoginActivity screen = Robolectric.buildActivity(VIPLoginActivity.class,
                new Intent().putExtra("flag", "2")).setup().get();
        // Runs pending main-looper work, so the pager holds its pages.
        shadowOf(Looper.getMainLooper()).idle();
        MBViewpager pager = (MBViewpager) screen.findViewById(R.id.vPager);
        assertEquals(0, pager.getCurrentItem());
        // Page 0, the no-account page, holds the phone entry.
        assertNotNull(screen.findViewById(R.id.edt_third_login_phone));

        ((LinearLayout) screen.findViewById(R.id.linearLayout1)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second tab moves the pager to page 1, the existing-account page, which holds the
        // account entry.
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(screen.findViewById(R.id.edt_third_login_acct));
    }
}
