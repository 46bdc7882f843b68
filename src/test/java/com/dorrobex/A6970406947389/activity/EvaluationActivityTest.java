/*
 * Robolectric test of EvaluationActivity. At start the tab frame holds one page and img_view is
 * visible. Clicking the second radio button adds a second page, sets the first page to GONE and
 * sets img_view to INVISIBLE, and the back view then finishes the activity.
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older 我的评论: the program's evaluations with pictures first; the second tab shows those without and hides the first; back closes. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {

    @Test
    public void tabsShowTheEvaluationsWithAndWithoutPictures() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        EvaluationActivity screen = Robolectric.buildActivity(EvaluationActivity.class).setup().get();
        // Idles the main looper so the first tab's posted work is done before the children are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout tabs = (FrameLayout) screen.findViewById(R.id.act_wode_shou_cang_fl);
        assertEquals(1, tabs.getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_view).getVisibility());

        ((RadioButton) screen.findViewById(R.id.act_wode_shou_cang_rl02)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first page is kept as a GONE child rather than removed, so the frame ends up with
        // two children.
        assertEquals(2, tabs.getChildCount());
        assertEquals(View.GONE, tabs.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, tabs.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.img_view).getVisibility());

        screen.findViewById(R.id.act_wode_shou_cang_fan).performClick();
        assertTrue(screen.isFinishing());
    }
}
