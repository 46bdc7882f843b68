package com.solderio.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.shop.ShopDetailOfMotherBabyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;

/** 母婴店铺 (opened from the mother-and-baby channel with the shop's id): its categories and products. */
@RunWith(RobolectricTestRunner.class)
public class MomBabyShopActivityTest {

    @Before
    public void server() throws Exception {
        TestServer.token();
    }

    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        ListAdapter products = list.getAdapter();
        for (int i = 0; products != null && i < products.getCount(); i++) {
            View row = products.getView(i, null, list);
            if (row.findViewById(R.id.tv_shop_name) != null) {
                names.append(((TextView) row.findViewById(R.id.tv_shop_name)).getText()).append(';');
            }
        }
        return names.toString();
    }

    @Test
    public void aCategoryNarrowsTheShopsProductsAndOneOpens() throws Exception {
        MomBabyShopActivity screen = Robolectric.buildActivity(MomBabyShopActivity.class,
                new Intent().putExtra("shop_zid", "1")).setup().get();
        ListView categories = (ListView) screen.findViewById(R.id.list_sort);
        ListView products = ((PullToRefreshListView) screen.findViewById(R.id.list_shop)).getRefreshableView();
        TestServer.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 3);
        assertEquals("Supplies", ((TextView) categories.getAdapter().getView(2, null, categories).findViewById(R.id.tv_mb_type)).getText().toString());
        assertEquals("Soldering iron;Solder wire;", names(products));

        categories.performItemClick(categories.getAdapter().getView(2, null, categories), 2, 2);
        TestServer.waitFor(() -> names(products).equals("Solder wire;"));

        // position 1: the first product below the list's pull header
        products.performItemClick(products.getAdapter().getView(1, null, products), 1, 1);
        Intent product = startedScreen(screen);
        assertEquals(ShopDetailOfMotherBabyActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("2", product.getStringExtra("productId"));
        ShopDetailOfMotherBabyActivity page = Robolectric.buildActivity(ShopDetailOfMotherBabyActivity.class, product).setup().get();
        TestServer.waitFor(() -> "Solder wire".equals(((TextView) page.findViewById(R.id.txt_product_name)).getText().toString()));

        tap(screen.findViewById(R.id.img_mb_shop));
        Intent info = startedScreen(screen);
        assertEquals(MuYingB5.class.getName(), info.getComponent().getClassName());
        assertEquals("1", info.getStringExtra("shop_zid"));
    }

    @Test
    public void withoutAShopItSaysThereAreNoCategories() {
        Robolectric.buildActivity(MomBabyShopActivity.class).setup();
        assertEquals("该店没有商品分类", ShadowToast.getTextOfLatestToast());
    }
}
