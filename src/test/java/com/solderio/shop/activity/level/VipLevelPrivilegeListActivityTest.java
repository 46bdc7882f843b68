/*
 * Tests the privileges grid. The screen is opened with a grade and loads that grade's privileges
 * from the server into the grid. A cell starts the detail screen with the privilege's name and
 * page address. Tapping a grade's ball replaces the grid with that grade's privileges, and a grade
 * with no privileges shows the server's message as a toast.
 */
package com.solderio.shop.activity.level;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 特权: the top-level privileges of the member's grade; a privilege opens its page; a grade's ball shows that grade's. */
@RunWith(RobolectricTestRunner.class)
public class VipLevelPrivilegeListActivityTest {

    @Before
    public void token() throws Exception {
        TestServer.start();
        TestServer.token();
    }

    /**
     * The same grade goes in as both "curgrade" and "grade", so the member's grade is also the one
     * shown; "len" is always 300 here.
     */
    private static VipLevelPrivilegeListActivity open(String grade) {
        return Robolectric.buildActivity(VipLevelPrivilegeListActivity.class, new Intent()
                .putExtra("curgrade", grade).putExtra("grade", grade).putExtra("len", 300)).setup().get();
    }

    @Test
    public void showsTheGradesPrivilegesAndOpensOne() throws Exception {
        VipLevelPrivilegeListActivity screen = open("2");
        final GridView grid = screen.findViewById(R.id.myGrid);

        // The grid gets an adapter only once the server has replied, so the test waits on it
        // before counting.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        // getView with a null convertView builds the cell from the adapter's data, so no layout
        // pass is needed.
        assertEquals("免运费", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.grid_text)).getText().toString());

        // The click has no view, position 1 and id 1, so the listener must work from the position
        // alone.
        grid.performItemClick(null, 1, 1);

        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(VipLevelPrivilegeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("免运费", detail.getStringExtra("name"));
        // The second cell links to "/user/privilege/2", so each privilege carries its own page
        // address.
        assertTrue(detail.getStringExtra("URL"), detail.getStringExtra("URL").endsWith("/user/privilege/2"));

        screen.findViewById(R.id.img1).performClick(); // grade 1's ball: its privileges
        // The count falls from 2 to 1 when grade 1's reply replaces the grid's data.
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals("生日礼包", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.grid_text)).getText().toString());
    }

    @Test
    public void aPrivilegeTappedBeforeTheOtherGradesReplyOpens() throws Exception {
        VipLevelPrivilegeListActivity screen = open("2");
        final GridView grid = screen.findViewById(R.id.myGrid);
        waitFor(() -> grid.getAdapter() != null);

        screen.findViewById(R.id.img1).performClick(); // grade 1's ball, then at once the shown 免运费
        // The tap lands before grade 1's reply. Grade 1 has only one privilege, so position 1
        // exists only in the data still shown, and the click must be served from that data.
        grid.performItemClick(null, 1, 1);

        assertEquals("免运费", shadowOf(screen).getNextStartedActivity().getStringExtra("name"));
        // Waiting for the reply lets the pending request finish before the test ends.
        waitFor(() -> grid.getAdapter().getCount() == 1);
    }

    @Test
    public void gradeWithoutPrivilegesShowsTheServersMessage() throws Exception {
        // Grade "0" has no privileges, so no grid is checked; only the server's message is
        // expected.
        open("0");

        waitFor(() -> "该等级暂无特权".equals(ShadowToast.getTextOfLatestToast()));
    }
}
