package com.solderio.shop.activity.address;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 收货地址: the user's addresses from the server; one added through the edit screen is listed and deleted again; an empty name is refused. */
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    @Test
    public void listsTheAddressesAddsOneAndDeletesIt() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        ActivityController<AddressListActivity> controller = Robolectric.buildActivity(AddressListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class)).setup();
        AddressListActivity activity = controller.get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_address);
        // The list is filled from the server, so the test waits for rows. before is the count that
        // the add and the delete are measured against.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        int before = list.getAdapter().getItemCount();
        settle();
        // alice's first address as the server holds it now (an earlier test may have changed it)
        Object stored = Class.forName("shopserver.ShopServer", true, ClassLoader.getSystemClassLoader())
                .getMethod("find", String.class, String.class, String.class).invoke(null, "addresses", "addressid", "1");
        // The stored record is fetched by reflection from ShopServer through the system class
        // loader, as the addresses row with addressid 1. Its address field must be what the first
        // row shows.
        assertEquals(com.alibaba.fastjson.JSON.parseObject(stored.toString()).getString("address"), ((TextView) list.getChildAt(0).findViewById(R.id.tv_address_info)).getText().toString());

        activity.findViewById(R.id.btn_add_address).performClick();
        // getNextStartedActivity takes the intent off the queue; that intent is what builds the
        // edit screen.
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressEditActivity.class.getName(), add.getComponent().getClassName());
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, add).setup().get();
        settle();
        ((EditText) edit.findViewById(R.id.et_address_phone)).setText("13800000001");
        ((EditText) edit.findViewById(R.id.et_address_detail)).setText("8 Harbour Road");
        edit.findViewById(R.id.btn_save_address).performClick();
        // Phone and detail are filled but the name is not, so this save is refused and the edit
        // screen stays open to be completed.
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.et_address_name)).setText("Alice Office");
        edit.findViewById(R.id.btn_save_address).performClick();
        TestServer.waitFor(edit::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // The list is paused and resumed so it can show the added row. That row is expected at
        // index before, just after the existing ones.
        controller.pause().resume();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == before + 1);
        settle();
        TextView added = (TextView) list.getChildAt(before).findViewById(R.id.tv_name);
        assertEquals("Alice Office", added.getText().toString());
        assertTrue(activity.findViewById(R.id.tv_empty_address).getVisibility() != android.view.View.VISIBLE);

        // its delete button removes it at the server, and the list shows the rest
        list.getChildAt(before).findViewById(R.id.btn_delete_address).performClick();
        // Back to the starting count, so repeated runs do not pile up addresses.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == before);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
