/*
 * Robolectric tests of Shop3Fragment, hosted by hand in a bare FragmentActivity whose intent
 * carries the product_id. show() fetches a server token, adds the fragment, waits for its list to
 * be inflated and then marks it user-visible. It also sets the host field that each test reads
 * views from. One test checks the rating, the two comments, a picture opening ImageActivity and a
 * filter that leaves one comment. The other checks the toast and the 0.0 rating of a product with
 * no comments.
 */
package com.dorrobex.A6970406947389.fragment.ShopXQ;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.ImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The older product page's comments (Shop3Fragment): nothing opens it, so a plain activity with
 * the product_id extra holds it, and it loads when shown as a pager shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class Shop3FragmentTest {

    /**
     * Set by show(), so a test must call show() before reading any view through it.
     */
    private FragmentActivity host;

    private Shop3Fragment show(String productId) throws Exception {
        // Starts the server and stores a fresh token in the app's user info, so the fragment's
        // requests carry one.
        TestServer.token();
        host = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putExtra("product_id", productId)).setup().get();
        Shop3Fragment fragment = new Shop3Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // The visible hint is given only after the fragment's view exists, so whatever runs on
        // becoming visible finds its views.
        waitFor(() -> host.findViewById(R.id.praise_refresh_list) != null);
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    @Test
    public void showsTheCommentsAndThoseWithPictures() throws Exception {
        Shop3Fragment fragment = show("1");
        // The field is read as an adapter (getCount, getView) and stays null until the comments'
        // answer has arrived, hence the wait.
        waitFor(() -> fragment.praiseFragment != null);
        assertEquals("4.5", ((TextView) host.findViewById(R.id.integal)).getText().toString());
        assertEquals(2, fragment.praiseFragment.getCount());
        ListView list = (ListView) host.findViewById(android.R.id.list);
        // Row 0 is built straight from the adapter, with the list as parent, so its views can be
        // read without laying the list out.
        View first = fragment.praiseFragment.getView(0, null, list);
        assertEquals("加热很快，手感好", ((TextView) first.findViewById(R.id.pf_context)).getText().toString());
        first.findViewById(R.id.evaluate_img).performClick();
        // Intents without a component are skipped, so this is the first real screen the tap
        // started.
        Intent picture = startedScreen(host);
        assertEquals(ImageActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("http://p0.mall.example/Uploads/comment1.png", picture.getStringExtra("path"));

        // After the filter button is tapped, only the picture-bearing comment should remain: the
        // count falls from 2 to 1 once the new answer arrives.
        host.findViewById(R.id.btn_youtu).performClick();
        waitFor(() -> fragment.praiseFragment.getCount() == 1);
    }

    @Test
    public void aProductWithoutCommentsSaysSo() throws Exception {
        show("3");
        // Product 3 has no comments at the server, so the toast is awaited and the rating reads
        // "0.0".
        waitFor(() -> "暂无评价".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.0", ((TextView) host.findViewById(R.id.integal)).getText().toString());
    }
}
