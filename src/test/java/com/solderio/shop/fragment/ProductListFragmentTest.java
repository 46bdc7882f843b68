/*
 * Builds ProductListFragment from a loader that maps each sort rule onto ApiService's category
 * search, plus a first-page request. The fragment is attached to a bare activity and settled.
 * names reads the product names out of the RecyclerView's BaseQuickAdapter. The tests compare that
 * string before and after taps on the price sort, open a product with a touch on the first row,
 * and check a category with no products.
 */
package com.solderio.shop.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.model.Product;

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
 * 商品列表: a category's products (search/jingPinCategory, as the category screens ask for them),
 * sorted by the sort bar, a product opened; a category without products shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListFragmentTest {

    private FragmentActivity host;

    @Before
    public void server() throws Exception {
        TestServer.token();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private ProductListFragment show(final String category) throws Exception {
        // The loader maps the sort rule and page to request arguments. SALES orders by sale_num
        // and DEFAULT sends an empty order. Every other rule orders by vip_price, and only
        // PRICE_HIGH asks for desc. For example, PRICE_HIGH on page 1 gives (category,
        // "vip_price", "1", "desc").
        ProductListFragment fragment = ProductListFragment.newInstance((sort, page) -> {
            String order = sort == ProductListFragment.SortRule.SALES ? "sale_num"
                    : sort == ProductListFragment.SortRule.DEFAULT ? "" : "vip_price";
            return ApiService.getInstance().getJingPinCategoryResult(category, order, page + "",
                    sort == ProductListFragment.SortRule.PRICE_HIGH ? "desc" : "asc");
        }, ApiService.getInstance().getJingPinCategoryResult(category, "", "1", ""), true, false);
        // The second argument to newInstance is the unsorted first page, with an empty order and
        // direction.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        settle();
        return fragment;
    }

    /**
     * Joins each name with a trailing ';' and stops at the first position where getItem returns
     * null, so an empty list gives "".
     */
    private static String names(RecyclerView list) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; adapter.getItem(i) != null; i++) {
            names.append(((Product) adapter.getItem(i)).getProduct_name()).append(';');
        }
        return names.toString();
    }

    @Test
    public void listsTheCategorySortsItByPriceAndOpensAProduct() throws Exception {
        ProductListFragment fragment = show("2");
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.rv_product_list);
        assertEquals("Solder wire;Flux paste;", names(list));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.tv_sort_filter).getVisibility());

        // On the first price tap the order stays as it was, since the ascending price order
        // matches the default order here.
        tap(fragment.getView().findViewById(R.id.layout_sort_price));
        settle();
        assertEquals("Solder wire;Flux paste;", names(list));
        tap(fragment.getView().findViewById(R.id.layout_sort_price));
        // The second price tap reverses the order, and the reversed list comes back from the
        // server, so it is waited for.
        TestServer.waitFor(() -> names(list).equals("Flux paste;Solder wire;"));

        View first = list.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // A down and an up 5 px inside the first row's corner, 50 ms apart, form a tap that the
        // list dispatches to its row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, first.getLeft() + 5, first.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, first.getLeft() + 5, first.getTop() + 5, 0));
        Intent product = startedScreen(host);
        assertEquals(NewShopxqActivity.class.getName(), product.getComponent().getClassName());
        // After the reversal, the first row is Flux paste, whose id 3 is passed as productId.
        assertEquals("3", product.getStringExtra("productId"));
    }

    @Test
    public void aCategoryWithoutProductsShowsTheEmptyView() throws Exception {
        ProductListFragment fragment = show("9");
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.rv_product_list);
        assertEquals("", names(list));
        // The list holds one child while names is empty, which is the empty view shown in place of
        // rows.
        assertEquals(1, list.getChildCount());
    }
}
