/*
 * Checks both evaluation lists of a logged-in user. Before each test, alice is logged in through
 * TestServer.loginAtPage and a bare host activity is built. Each test attaches one fragment, waits
 * until its evaluationAdapter has rows, then inspects the first evaluation through
 * firstEvaluation. The list with pictures must show them along with the shop's reply and open the
 * product screen. The list without pictures hides both, and a pull up past the last page must
 * advance the page counter without adding rows.
 */
package com.solderio.shop.fragment.Evaluation;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.product.NewShopxqActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;

/**
 * 我的评价: the signed-in user's evaluations with pictures (EvaluationFragment) and without
 * (Evaluation2Fragment), each in the screen that holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationFragmentTest {

    /**
     * Host activity, rebuilt before each test; it receives the fragment, and startedScreen reads
     * the screens it is asked to start.
     */
    private FragmentActivity host;

    @Before
    public void login() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Each evaluation row holds its own nested ListView of ordered items. The first evaluation
     * must belong to the shop name Alice and hold exactly one item, and that item's view is
     * returned for the caller's checks.
     */
    private View firstEvaluation(Fragment fragment) {
        ListView rows = ((PullToRefreshListView) fragment.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        View row = rows.getAdapter().getView(1, null, rows); // below the pull header
        assertEquals("Alice", ((TextView) row.findViewById(R.id.shop_name)).getText().toString());
        ListView items = (ListView) row.findViewById(R.id.mylist);
        assertEquals(1, items.getAdapter().getCount());
        return items.getAdapter().getView(0, null, items);
    }

    @Test
    public void withPicturesShowsThemAndTheShopsReplyAndOpensTheProduct() throws Exception {
        EvaluationFragment fragment = new EvaluationFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // alice's evaluations with pictures: data.json's, and any that an earlier test's review stored
        TestServer.waitFor(() -> fragment.evaluationAdapter != null && fragment.evaluationAdapter.getCount() > 0);
        View item = firstEvaluation(fragment);
        assertEquals("Soldering iron", ((TextView) item.findViewById(R.id.text_name)).getText().toString());
        // The test's evaluation fills the second picture slot but not the third.
        assertEquals(View.VISIBLE, item.findViewById(R.id.img2).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.img3).getVisibility());
        assertEquals("商家回复:谢谢惠顾", ((TextView) item.findViewById(R.id.text_shop)).getText().toString());

        // Tapping the product name opens the product screen, carrying the evaluated product's id
        // in productId.
        tap(item.findViewById(R.id.text_name));
        Intent product = startedScreen(host);
        assertEquals(NewShopxqActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1", product.getStringExtra("productId"));
    }

    @Test
    public void withoutPicturesHidesThePicturesAndAPullPastTheEndAddsNothing() throws Exception {
        Evaluation2Fragment fragment = new Evaluation2Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        TestServer.waitFor(() -> fragment.evaluationAdapter != null && fragment.evaluationAdapter.getCount() > 0);
        // alice's evaluations without pictures: data.json's, and any that an earlier test's review stored
        int shown = fragment.evaluationAdapter.getCount();
        View item = firstEvaluation(fragment);
        assertEquals("焊锡丝不错", ((TextView) item.findViewById(R.id.text_context)).getText().toString());
        // For an evaluation without pictures, both the picture block and the shop reply row are
        // hidden.
        assertEquals(View.GONE, item.findViewById(R.id.img_layout).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.text_shop).getVisibility());

        // The pull-up handler is called directly rather than through a touch gesture; settle then
        // lets the page request finish.
        fragment.onPullUpToRefresh(null);
        settle();
        // After one pull, page reads 2 while the row count stays at shown, so an empty next page
        // neither adds rows nor clears the list.
        assertEquals(2, fragment.page);
        assertEquals(shown, fragment.evaluationAdapter.getCount());
    }
}
