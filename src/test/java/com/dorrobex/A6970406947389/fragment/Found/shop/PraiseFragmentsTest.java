/*
 * Adds the promotions page to a bare FragmentActivity with a shop_id argument after a login, then
 * checks that the list holds exactly the shop's two promotions in order and that no toast was
 * shown. settle runs between the wait for at least two rows and the check for exactly two, so rows
 * added after the first answer would still be counted.
 */
package com.dorrobex.A6970406947389.fragment.Found.shop;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.dorrobex.A6970406947389.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.TestServer;
import com.solderio.shop.bean.HuodongEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older shop's promotions page (nothing in the code opens it; hosted here with the shop it
 * reads): lists the shop's promotions (huodong) that the server's shop page gives, each once.
 */
@RunWith(RobolectricTestRunner.class)
public class PraiseFragmentsTest {

    @Test
    public void listsTheShopsPromotions() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PraiseFragments page = new PraiseFragments();
        // Arguments are set before the fragment is added; setArguments is refused once a fragment
        // is attached and its state saved.
        Bundle arguments = new Bundle();
        arguments.putString("shop_id", "1");
        page.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        // Idling runs the pending commit, so the page's view and the list inside it exist before
        // findViewById.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // shop 1's promotions (data.json's shoppromotions), each once
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() >= 2);
        settle();
        // Header and footer rows are subtracted, so 2 counts the promotions alone.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The first data row sits right after the headers, and getItem returns the HuodongEntity
        // held there.
        assertEquals("满100减15", ((HuodongEntity) list.getAdapter().getItem(list.getHeaderViewsCount())).getPromotion_name());
        assertEquals("焊锡丝9折", ((HuodongEntity) list.getAdapter().getItem(list.getHeaderViewsCount() + 1)).getPromotion_name());
        // A null latest toast means no message, such as an error, was shown during the load.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
