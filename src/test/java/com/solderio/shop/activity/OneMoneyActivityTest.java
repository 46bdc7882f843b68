package com.solderio.shop.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.shop.ShopxqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.DistributorSteps.specialPage;
import static com.solderio.shop.DistributorSteps.tapLink;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 一元专区: opened by a special page's link, the zone's sale products from the server; a product opens its page. */
@RunWith(RobolectricTestRunner.class)
public class OneMoneyActivityTest {

    @Test
    public void listsTheZonesProductsAndOpensOne() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // The screen is opened with the intent the special page's first link produces, as a user
        // would reach it.
        Intent opened = tapLink(specialPage(), 0);
        OneMoneyActivity screen = Robolectric.buildActivity(OneMoneyActivity.class, opened).setup().get();
        ListView products = ((PullToRefreshListView) screen.findViewById(R.id.act_onemoney_pulllistview)).getRefreshableView();
        // Products load after setup, so the count is awaited rather than asserted.
        waitFor(() -> products.getAdapter().getCount() == 3); // the pull header, the banner and one product

        // Adapter position 2 is the first product, because the pull header and the banner take
        // positions 0 and 1.
        TextView name = (TextView) products.getAdapter().getView(2, null, products).findViewById(R.id.item_tv_name);
        assertEquals("Soldering iron", name.getText().toString());
        // the first product's position, after the pull-to-refresh list's own header and the banner
        products.performItemClick(null, 2, 2);

        Intent product = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopxqActivity.class.getName(), product.getComponent().getClassName());
        // The product's id is passed as a string under "product_id".
        assertEquals("1", product.getStringExtra("product_id"));
    }
}
