package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.DbUtils;
import com.solderio.shop.TestServer;
import com.solderio.shop.bean.HisSearch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

/** The older search results, opened from the search screen with the keyword as "content". */
@RunWith(RobolectricTestRunner.class)
public class SearchResActivityTest {

    @Before
    public void startServer() throws Exception {
        TestServer.start();
        TestServer.token();
    }

    private static String name(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void keywordShowsTheMatchingProductsAndPriceSortsThem() throws Exception {
        SearchResActivity screen = Robolectric.buildActivity(SearchResActivity.class,
                new Intent().putExtra("content", "solder")).setup().get();
        final GridView grid = ((PullToRefreshGridView) screen.findViewById(R.id.frag_a4_1_pullgrid)).getRefreshableView();
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals("Soldering iron", name(grid, 0));
        assertEquals("Solder wire", name(grid, 1));
        List<HisSearch> history = DbUtils.create(screen).findAll(HisSearch.class);
        assertEquals("solder", history.get(history.size() - 1).getContent());

        screen.findViewById(R.id.text2).performClick();
        waitFor(() -> grid.getAdapter().getCount() == 2 && "Soldering iron".equals(name(grid, 0)) && !screen.progress.isShowing());
        screen.findViewById(R.id.text2).performClick();
        waitFor(() -> grid.getAdapter().getCount() == 2 && "Solder wire".equals(name(grid, 0)));
    }

    @Test
    public void filterByCategoryListsItsProductsOnly() throws Exception {
        SearchResActivity screen = Robolectric.buildActivity(SearchResActivity.class,
                new Intent().putExtra("content", "solder")).setup().get();
        final GridView grid = ((PullToRefreshGridView) screen.findViewById(R.id.frag_a4_1_pullgrid)).getRefreshableView();
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        screen.findViewById(R.id.text4).performClick();
        ListView rows = screen.popupWindow.getContentView().findViewById(R.id.lv_pop);
        ViewGroup types = rows.getAdapter().getView(0, null, rows).findViewById(R.id.gv_pop);
        types.getChildAt(1).performClick();
        screen.popupWindow.getContentView().findViewById(R.id.sx_qd).performClick();
        waitFor(() -> grid.getAdapter().getCount() == 1 && "Solder wire".equals(name(grid, 0)));
    }

    @Test
    public void keywordWithoutMatchesSaysSo() throws Exception {
        Robolectric.buildActivity(SearchResActivity.class, new Intent().putExtra("content", "anvil")).setup();
        waitFor(() -> "没有找到相关商品".equals(ShadowToast.getTextOfLatestToast()));
    }
}
