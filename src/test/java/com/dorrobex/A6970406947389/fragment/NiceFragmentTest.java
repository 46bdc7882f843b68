/*
 * Hosts the page after a login and walks one row through a like, a picture tap, a pull and a
 * category switch. The like count is read from the same row view before and after the tap, so its
 * change from 0 to 1 shows that view is updated in place. The last step waits for the first row's
 * name to change after the header tab is tapped.
 */
package com.dorrobex.A6970406947389.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.SpecialSubjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * 买手推荐 (NiceFragment): nothing opens it, so a plain activity holds it. It lists the server's
 * recommended activities of a category; a like is kept by the server, a picture opens its
 * activity page.
 */
@RunWith(RobolectricTestRunner.class)
public class NiceFragmentTest {

    @Test
    public void listsTheActivitiesLikesAndOpensOne() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NiceFragment()).commit();
        // The commit is not run at once, so the list's view is waited for before the cast.
        waitFor(() -> host.findViewById(R.id.listview) != null);
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.listview)).getRefreshableView();
        // One activity row after the header rows.
        waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 1);

        // getView with no convert view builds the first data row directly, so its children can be
        // read and tapped.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Carol", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.content)).getChildCount());
        assertEquals("0", ((TextView) row.findViewById(R.id.nums)).getText().toString());
        tap(row.findViewById(R.id.dianzan));
        // nums is re-read until it turns 1, since the count changes only after the like's answer
        // arrives.
        waitFor(() -> "1".equals(((TextView) row.findViewById(R.id.nums)).getText().toString()));

        tap(row.findViewById(R.id.image));
        Intent page = startedScreen(host);
        assertEquals(SpecialSubjectActivity.class.getName(), page.getComponent().getClassName());
        // activityID travels as a string, 88 for this activity.
        assertEquals("88", page.getStringExtra("activityID"));

        // one activity, less than a page: a pull-up says there is no more
        ((PullToRefreshListView) host.findViewById(R.id.listview)).setRefreshing(true);
        // The toast is read with no wait, so with one activity, fewer than a page, it must be
        // shown as soon as the refresh starts.
        assertEquals("没有数据了", ShadowToast.getTextOfLatestToast());

        // nice_head_layout2 switches the category, and the first row is rebuilt from the adapter
        // until its name differs.
        tap(host.findViewById(R.id.nice_head_layout2));
        waitFor(() -> "Dave".equals(((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
                .findViewById(R.id.name)).getText().toString()));
    }
}
