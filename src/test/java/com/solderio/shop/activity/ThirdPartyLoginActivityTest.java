package com.solderio.shop.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.solderio.shop.R;
import com.solderio.shop.view.MBViewpager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** 第三方登录: two tabs, no account yet (page 0) and an existing account (page 1). */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginActivityTest {

    @Test
    public void tabsMoveBetweenTheTwoPages() {
        // as the register screen opens it when the server knows no account of the Wechat user
        ThirdPartyLoginActivity screen = Robolectric.buildActivity(ThirdPartyLoginActivity.class,
                new Intent().putExtra("flag", "3")).setup().get();
        // Runs the tasks waiting on the main looper, so the pager and its first page are in place
        // before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        MBViewpager pager = (MBViewpager) screen.findViewById(R.id.vPager);
        assertEquals(0, pager.getCurrentItem());
        assertNotNull(screen.findViewById(R.id.edt_third_login_phone));

        ((LinearLayout) screen.findViewById(R.id.linearLayout1)).getChildAt(1).performClick();
        // The click's page change shows only after the main looper's waiting tasks have run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pager.getCurrentItem());
        assertNotNull(screen.findViewById(R.id.edt_third_login_acct));
    }
}
