/*
 * Drives NearShopListActivity under Robolectric against the test server, and checks what it shows
 * and which screen each tap starts. Its helpers walk a view tree for every view with a given id
 * and join their texts into one string, so a whole list can be compared at once. Each test lays
 * out the RecyclerView at a fixed size before reading it, and repeats that inside each waited-on
 * condition so that rows from later answers are bound. The second test empties the server's nearby
 * shops while the screen first loads, restores them, and then pulls the list down.
 */
package com.solderio.shop.activity.shop.nearshop;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.ToHomeAndShopCategoryShopsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;

/** 到店体验 (opened from the home page's channel): banners, the service categories, the nearby shops. */
@RunWith(RobolectricTestRunner.class)
public class NearShopListActivityTest {

    /**
     * Runs before each test, so every screen opens with TestServer.token() already called.
     */
    @Before
    public void server() throws Exception {
        TestServer.token();
    }

    /**
     * Walks depth-first and adds a view before its children, so the views found keep their layout
     * order.
     */
    private static void find(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /**
     * Gives an empty list when no view has the id.
     */
    private static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        find(root, id, found);
        return found;
    }

    /**
     * Puts a ';' after each text, so the names "Solder Corner" and "Tin & Flux" give "Solder
     * Corner;Tin & Flux;", and no match gives "". Every matched view must be a TextView, or the
     * cast throws.
     */
    private static String texts(View root, int id) {
        StringBuilder texts = new StringBuilder();
        for (View view : all(root, id)) {
            texts.append(((TextView) view).getText()).append(';');
        }
        return texts.toString();
    }

    /**
     * Measure must come before layout. A RecyclerView binds only the rows that fit, so the 480 by
     * 4000 px box lets every row here be bound and found.
     */
    private static void layOut(View content) {
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 4000);
    }

    @Test
    public void showsTheCategoriesAndShopsAndOpensThem() throws Exception {
        NearShopListActivity screen = Robolectric.buildActivity(NearShopListActivity.class).setup().get();
        RecyclerView content = (RecyclerView) screen.findViewById(R.id.recycler_content);
        // The list is laid out again on each check, because rows that arrive later are bound only
        // by a new layout.
        TestServer.waitFor(() -> {
            layOut(content);
            // the shops and the channels come on requests of their own
            return texts(content, R.id.shop_name).equals("Solder Corner;Tin & Flux;") && !texts(content, R.id.grid_text).startsWith(";");
        });
        assertEquals("到店体验", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("超市便利;新鲜果蔬;维修服务;工具租赁;技术培训;", texts(content, R.id.grid_text));
        assertEquals(1, all(content, R.id.todaypager).size());

        // A cell's label sits inside the cell that takes the tap. The second cell (index 1) sends
        // category_tag 2.
        tap((View) all(content, R.id.grid_text).get(1).getParent());
        Intent category = startedScreen(screen);
        assertEquals(ToHomeAndShopCategoryShopsActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(2, category.getIntExtra("category_tag", 0));

        tap(((View) all(content, R.id.shop_logo).get(1).getParent())); // the row: its logo stands in it beside the texts
        Intent shop = startedScreen(screen);
        assertEquals(NearShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        // The second shop row sends the shopId "2".
        assertEquals("2", shop.getStringExtra("shopId"));
    }

    /** The list opened with no shops; a pull down of it asks again and shows the two opened since. */
    @Test
    public void aPullDownShowsTheShopsOpenedSince() throws Exception {
        // Looks up the server's "nearShops" list by reflection through the system class loader,
        // and changes the same list object the server later reads.
        Object shops = Class.forName("shopserver.ShopServer", true, ClassLoader.getSystemClassLoader()).getMethod("list", String.class).invoke(null, "nearShops");
        Method remove = shops.getClass().getMethod("remove", int.class);
        // Removing index 0 twice takes out the first two shops, because the first removal shifts
        // the second to index 0.
        Object first = remove.invoke(shops, 0), second = remove.invoke(shops, 0);
        NearShopListActivity screen;
        try {
            screen = Robolectric.buildActivity(NearShopListActivity.class).setup().get();
            settle();
        } finally {
            // getMethod matches parameter types exactly, so the parameter type of add is taken
            // from the removed element's superclass. The two shops are then appended in their old
            // order.
            Method add = shops.getClass().getMethod("add", first.getClass().getSuperclass());
            add.invoke(shops, first);
            add.invoke(shops, second);
        }
        RecyclerView content = (RecyclerView) screen.findViewById(R.id.recycler_content);
        layOut(content);
        assertEquals("", texts(content, R.id.shop_name));

        // Every event uses the same down and event time. The drag runs at x 100 from y 10 through
        // 60 to 300 and lifts at 300, which moves 290 px downward.
        long now = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            content.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], 100, e[1], 0));
        }
        TestServer.waitFor(() -> {
            layOut(content);
            return texts(content, R.id.shop_name).equals("Solder Corner;Tin & Flux;");
        });
    }
}
