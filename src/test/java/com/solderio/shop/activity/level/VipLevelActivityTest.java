package com.solderio.shop.activity.level;

import android.content.Intent;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.PointsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 会员等级: the user's grade, growth and points from the server; the points row opens the points page. */
@RunWith(RobolectricTestRunner.class)
public class VipLevelActivityTest {

    @Test
    public void showsTheMembersGradeAndOpensThePoints() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        VipLevelActivity screen = Robolectric.buildActivity(VipLevelActivity.class).setup().get();
        TextView name = (TextView) screen.findViewById(R.id.text_name);
        waitFor(() -> name.getText().length() > 0);

        assertEquals("Alice", name.getText().toString());
        assertEquals("V2", ((TextView) screen.findViewById(R.id.text_grade)).getText().toString());
        assertEquals("积分:34", ((TextView) screen.findViewById(R.id.text_integral)).getText().toString());
        assertEquals("成长值:134", ((TextView) screen.findViewById(R.id.text_growing)).getText().toString());

        screen.findViewById(R.id.text_layout).performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PointsActivity.class.getName(), opened.getComponent().getClassName());
    }
}
