/*
 * Opens the user's evaluations screen, a pager with two pages of pull-to-refresh lists. The first
 * page holds evaluations with pictures, the second those without. The test waits until both lists
 * have loaded rows past their headers, then checks the first evaluation on each page.
 */
package com.solderio.shop.activity.evaluation;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.bean.Evaluation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** 我的评价 (the member page's 评价): the user's evaluations with pictures on the first page, those without on the second. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationListActivityTest {

    @Test
    public void showsTheEvaluationsWithAndWithoutPictures() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        EvaluationListActivity activity = Robolectric.buildActivity(EvaluationListActivity.class,
                new Intent(App.getInstance(), EvaluationListActivity.class)).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager_evaluation);
        final ListView withPictures = list(pager, 0);
        final ListView without = list(pager, 1);
        // The two pages load separately, so the wait needs both counts above 1, past each pull
        // header.
        TestServer.waitFor(() -> withPictures.getAdapter().getCount() > 1 && without.getAdapter().getCount() > 1);
        // Item 1 is the first evaluation; item 0 is the header.
        assertEquals("加热很快，手感好", ((Evaluation) withPictures.getAdapter().getItem(1)).getContent());
        assertEquals("焊锡丝不错", ((Evaluation) without.getAdapter().getItem(1)).getContent());
    }

    private static ListView list(ViewPager pager, int page) {
        // Takes the pager child at index page and unwraps the pull-to-refresh view to reach its
        // inner ListView.
        return ((PullToRefreshListView) pager.getChildAt(page).findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }
}
