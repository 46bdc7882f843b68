package com.solderio.shop.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.shop.ShopxqActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 限时抢购: the topic's time slots, the running slot's goods, a product opened and shown, no page past the last. */
@RunWith(RobolectricTestRunner.class)
public class TopicPanicActivityTest {

    /**
     * Each test starts with alice logged in through the login page.
     */
    @Before
    public void login() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
    }

    /**
     * The qualifiers give the screen a size, so the gallery and the list below the pages measure
     * to a non-zero height.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void runningSlotListsItsGoodsAndOpensOne() throws Exception {
        // As the home page's topic gallery opens it: the topic and its activity.
        TopicPanicActivity screen = Robolectric.buildActivity(TopicPanicActivity.class,
                new Intent().putExtra("num", "21").putExtra("activity_id", "11")).setup().get();
        ViewPager pages = screen.findViewById(R.id.vp);
        // The pages' adapter is set only once the server's answer is in.
        TestServer.waitFor(() -> pages.getAdapter() != null);
        settle();
        Gallery slots = screen.findViewById(R.id.gallery_flow);
        // There are two time slots: the running one first, then the coming one.
        assertEquals(2, slots.getAdapter().getCount());
        assertTrue(slots.getHeight() > 0 && screen.findViewById(R.id.act_c3_shenbian_list_fan).getHeight() > 0); // below the pages
        TextView state = slots.getAdapter().getView(0, null, slots).findViewById(R.id.id_start);
        assertEquals("抢购中", state.getText().toString());
        assertEquals("即将开始", ((TextView) slots.getAdapter().getView(1, null, slots).findViewById(R.id.id_start)).getText().toString());

        // Page 0 holds the running slot's goods.
        PullToRefreshListView goods = pages.getChildAt(0).findViewById(R.id.all_order_list);
        ListView list = goods.getRefreshableView();
        assertEquals(3, list.getAdapter().getCount());
        // Solder wire's crossed-out price is its details' market price.
        assertEquals("25.00元", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.yuanjia_item_money)).getText().toString());
        // The pull-to-refresh list counts its header as position 0: the second product is at 2, touched on its 抢购中 (the row takes the touch).
        touch(list.getChildAt(2).findViewById(R.id.item_imagebut));
        Intent product = startedScreen(screen);
        assertEquals(ShopxqActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("2", product.getStringExtra("productId"));
        // Built from the same intent, the product page loads product 2 and shows its name.
        ShopxqActivity page = Robolectric.buildActivity(ShopxqActivity.class, product).setup().get();
        settle();
        assertEquals("Solder wire", ((TextView) page.findViewById(R.id.txt)).getText().toString());

        // The toast is checked with no wait, so it has to show during the refresh call itself.
        goods.setRefreshing();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }
}
