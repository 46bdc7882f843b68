/*
 * Checks the membership-level screen after login: the grade, growth and points from the server,
 * and the rows and grid cells that start other screens. One test reaches the screen from the
 * member fragment's grade icon and checks that the privilege grid lays out both privileges.
 * Another test opens the orders awaiting review from the earn-points grid. Each start is checked
 * through Robolectric's record of the next started activity, and a target screen is built from
 * that intent only when its content is checked.
 */
package com.solderio.shop.activity.level;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.PointsActivity;
import com.solderio.shop.activity.order.OrderListActivity;
import com.solderio.shop.activity.shake.ShakeActivitys;
import com.solderio.shop.fragment.MemberFragment;
import com.solderio.shop.view.AutoMeasureHeightGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.TestServer.waitForAsTimeGoesOn;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 会员等级: the user's grade, growth and points from the server; the points row opens the points page, the lowest row's 摇一摇 the shake; 评价 the orders to review. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VipLevelActivityTest {

    @Test
    public void showsTheMembersGradeAndOpensThePointsAndTheShake() throws Exception {
        // Logs in through the login page, as opposed to the phone login used by the next test.
        TestServer.loginAtPage("alice", "alice123");
        VipLevelActivity screen = Robolectric.buildActivity(VipLevelActivity.class).setup().get();
        TextView name = (TextView) screen.findViewById(R.id.text_name);
        // The header is filled asynchronously; the other three fields are asserted right after
        // this wait, without one of their own.
        waitFor(() -> name.getText().length() > 0);

        assertEquals("Alice", name.getText().toString());
        assertEquals("V2", ((TextView) screen.findViewById(R.id.text_grade)).getText().toString());
        // The labels join a fixed prefix to the server's numbers, with no space between them.
        assertEquals("积分:34", ((TextView) screen.findViewById(R.id.text_integral)).getText().toString());
        assertEquals("成长值:134", ((TextView) screen.findViewById(R.id.text_growing)).getText().toString());

        screen.findViewById(R.id.text_layout).performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PointsActivity.class.getName(), opened.getComponent().getClassName());

        // Child 1 of the use grid is the cell expected to start the shake screen.
        touch(((AutoMeasureHeightGridView) screen.findViewById(R.id.Grid_use)).getChildAt(1)); // 摇一摇, the grid's lower row
        assertEquals(ShakeActivitys.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The member page's grade icon opens it: both privileges show their names inside the grid (whenever their pictures come), and each opens its page. */
    @Test
    public void theGradeIconShowsBothPrivilegesAndEachOpensItsPage() throws Exception {
        TestServer.loginWithPhone("13800000001", "alice123");
        // A bare FragmentActivity hosts MemberFragment in the content view, so the fragment runs
        // its lifecycle and requests as it would in the app.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MemberFragment member = new MemberFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, member).commit();
        // Waits for both the level label and the nickname, so the fragment's user request has
        // answered before the icon is touched.
        waitFor(() -> ((TextView) member.getView().findViewById(R.id.act_vip_vip)).length() > 0
                && "Alice".equals(((TextView) member.getView().findViewById(R.id.act_vip_name)).getText().toString())); // the user's answer too
        touch(member.getView().findViewById(R.id.vip_icon));
        // startedScreen(host) gives the intent the icon started, so the level screen is built with
        // the extras the fragment passed.
        VipLevelActivity screen = Robolectric.buildActivity(VipLevelActivity.class, startedScreen(host)).setup().get();
        AutoMeasureHeightGridView grid = screen.findViewById(R.id.myGrid);
        // Waits for exactly two privileges and the first one's picture, since the cells can
        // measure differently before their images arrive.
        waitForAsTimeGoesOn(() -> grid.getAdapter().getCount() == 2 && ((ImageView) grid.getChildAt(0).findViewById(R.id.grid_image)).getDrawable() != null); // the privileges and the first one's picture

        String[] names = {"生日礼包", "免运费"};
        for (int i = 0; i < 2; i++) {
            View cell = grid.getChildAt(i);
            // A missing cell leaves name null, which fails the assert below with its message
            // instead of throwing.
            TextView name = cell == null ? null : cell.findViewById(R.id.grid_text);
            // The name's bottom, offset by its cell's top, must lie within the grid's measured
            // height, so a name cut off below the grid fails with that height in the message.
            assertTrue(names[i] + " not within the grid's " + grid.getMeasuredHeight() + " px",
                    name != null && names[i].equals(name.getText().toString()) && cell.getTop() + name.getBottom() <= grid.getMeasuredHeight());
            touch(name);
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(VipLevelPrivilegeDetailActivity.class.getName(), opened.getComponent().getClassName());
            // The detail screen receives the privilege's name as the "name" extra.
            assertEquals(names[i], opened.getStringExtra("name"));
        }
    }

    /** 赚积分's 评价 opens the goods orders waiting for the user's review: a received order is listed. */
    @Test
    public void reviewOpensTheOrdersToReview() throws Exception {
        OrderTestSupport.signIn();
        String tradeNo = OrderTestSupport.order("1", 1);
        // The order is shipped and then its receipt is confirmed directly on the server, which
        // leaves it waiting for a review.
        OrderTestSupport.markShipped(tradeNo);
        TestServer.post("http://userapi.mall.example/order/confirmReceipt", "uid=" + OrderTestSupport.UID + "&order_id=" + tradeNo);
        VipLevelActivity screen = Robolectric.buildActivity(VipLevelActivity.class).setup().get();
        ((AutoMeasureHeightGridView) screen.findViewById(R.id.Grid_money)).performItemClick(null, 3, 3);

        // Builds the order list from the intent the grid item started, so it opens with whatever
        // filter that intent carries.
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("待评价订单", ((TextView) orders.findViewById(R.id.tv_title)).getText().toString());
        XRecyclerView list = orders.findViewById(R.id.all_order_list);
        // The first row must show this order's number after its label; the wait covers the list's
        // asynchronous load.
        waitFor(() -> list.getChildCount() > 0
                && ("订单编号：" + tradeNo).equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_shop_id)).getText().toString()));
    }
}
