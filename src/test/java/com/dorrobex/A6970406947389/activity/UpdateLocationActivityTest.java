/*
 * Opens the address editor for logged-in alice with an Address bean in the intent, then drives its
 * province and city spinners, detail field and save button. The @Before method builds a fresh
 * screen for each test and idles the main looper so the spinners are filled before a test reads
 * them. After a save, the stored row is read back from the test server by reflection, so the test
 * checks what reached the server rather than what the screen shows.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.bean.Address;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing a delivery address: the regions from the local database, the change sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateLocationActivityTest {

    private UpdateLocationActivity screen;

    @Before
    public void openAlicesAddress() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // Only the id, name, phone and default flag are set; the other address fields, the detail
        // text among them, stay unset.
        Address address = new Address();
        address.setAddressid("1");
        address.setAddress_name("Alice");
        address.setAddress_phone("13800000001");
        address.setAddress_default("Y");
        // The name shown in the first field afterwards proves the screen read the bean from this
        // extra.
        screen = Robolectric.buildActivity(UpdateLocationActivity.class,
                new Intent().putExtra("updatelocationaddress", address)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject storedAddress() throws Exception {
        // ShopServer is looked up by name in the system class loader and its static find is called
        // reflectively with table addresses, column addressid and value 1. The returned object's
        // toString is parsed as JSON.
        Class<?> server = Class.forName("shopserver.ShopServer", true, ClassLoader.getSystemClassLoader());
        Object address = server.getMethod("find", String.class, String.class, String.class).invoke(null, "addresses", "addressid", "1");
        return JSON.parseObject(address.toString());
    }

    @Test
    public void changedAddressGoesToTheServer() throws Exception {
        assertEquals("Alice", ((EditText) screen.findViewById(R.id.act_location_et01)).getText().toString());
        Spinner provinces = screen.findViewById(R.id.spinner_province);
        // Two provinces are offered; picking index 1 and idling the looper lets the city spinner
        // reload for that province.
        assertEquals(2, provinces.getAdapter().getCount());
        provinces.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        Spinner cities = screen.findViewById(R.id.spinner_city);
        // After the province change the city spinner also holds two entries.
        assertEquals(2, cities.getAdapter().getCount());
        ((EditText) screen.findViewById(R.id.act_location_et07)).setText("9 River Road");

        screen.findViewById(R.id.act_location_save).performClick();

        // A ten-second deadline bounds the wait. Each pass idles the main looper so the screen's
        // response handling can run, then sleeps 20 ms to give the request time to progress.
        long end = System.currentTimeMillis() + 10000;
        while (!screen.isFinishing()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JSONObject stored = storedAddress();
        assertEquals("9 River Road", stored.getString("address"));
        // The province, city and county ids come from the spinner choices, not from typed text.
        assertEquals("440000", stored.getString("province_id"));
        assertEquals("440100", stored.getString("city_id"));
        assertEquals("440106", stored.getString("county_id"));
    }

    @Test
    public void emptyDetailIsRefused() throws Exception {
        // The detail field is left empty, so save stops at the screen's empty-input check and the
        // screen stays open.
        screen.findViewById(R.id.act_location_save).performClick();

        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
