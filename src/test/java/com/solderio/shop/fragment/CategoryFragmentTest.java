/*
 * Drives CategoryFragment against the test server: TestServer.token() runs before each test, the
 * fragment is attached to a bare FragmentActivity, and the test polls until the group list has an
 * adapter before reading anything. It checks the category count and the first group of the first
 * category, then clicks the second category and waits for the groups to change. Finally it taps
 * the first sub category's picture and checks which screen starts and the id it carries.
 */
package com.solderio.shop.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.search.NewSearchResActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;

/** 分类 (精品馆): the top categories, the chosen one's groups, a sub category opening its products. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    @Before
    public void server() throws Exception {
        TestServer.token();
    }

    /**
     * Builds row 0 straight from the adapter with no convert view, so the name can be read whether
     * or not the ListView has laid out its children.
     */
    private static String group(ListView groups) {
        return ((TextView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.tv_group_name)).getText().toString();
    }

    @Test
    public void aCategorysGroupsShowAndASubCategoryOpensItsProducts() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CategoryFragment fragment = new CategoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // The fragment fills its lists after it is attached, so the test waits for both the view
        // and the group list's adapter; reading them earlier would hit null.
        TestServer.waitFor(() -> fragment.getView() != null
                && ((ListView) fragment.getView().findViewById(R.id.listView)).getAdapter() != null);
        ListView categories = (ListView) fragment.getView().findViewById(R.id.navigation_sort);
        ListView groups = (ListView) fragment.getView().findViewById(R.id.listView);
        assertEquals(2, categories.getAdapter().getCount());
        assertEquals("焊接工具", group(groups));

        // Position 1 selects the second category; the row view passed in is built fresh from the
        // adapter and only handed to the click listener.
        categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);
        // The test waits on the first group's name rather than on the adapter, since the adapter
        // may already be set from the first category and only its content changes.
        TestServer.waitFor(() -> "焊接耗材".equals(group(groups)));

        View row = groups.getAdapter().getView(0, null, groups);
        GridView subs = (GridView) row.findViewById(R.id.gv_group);
        View sub = subs.getAdapter().getView(0, null, subs);
        assertEquals("Solder and flux", ((TextView) sub.findViewById(R.id.search_list_name)).getText().toString());
        // Tapping the sub category's picture starts the products screen, and startedScreen reads
        // the intent the host was asked to start.
        tap(sub.findViewById(R.id.img_search));
        Intent products = startedScreen(host);
        assertEquals(NewSearchResActivity.class.getName(), products.getComponent().getClassName());
        // The "id" extra carries the sub category's id as a string.
        assertEquals("2", products.getStringExtra("id"));
    }
}
