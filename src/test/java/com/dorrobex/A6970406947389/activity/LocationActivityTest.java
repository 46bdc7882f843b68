/*
 * Exercises the screen for adding a new delivery address as Bob. Before each test, the static
 * AnimastartLocationActivity.num is set to 1 before the screen is built, because the screen reads
 * it at creation. The name and street are also typed in. One test fills in the rest, saves, and
 * reads the stored row straight from the server. The other test shows that a short phone number is
 * refused before any save.
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;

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

/** A new delivery address, opened from the address list's "新增" (AnimastartLocationActivity.num 1). */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    /**
     * Built fresh by openNewAddress before each test, with the name and street fields already
     * filled.
     */
    private LocationActivity screen;

    @Before
    public void openNewAddress() throws Exception {
        TestServer.start();
        TestServer.token();
        TestServer.loginAtPage("bob", "bob123");
        // The field is static, so the value stays set for any later code that reads it.
        AnimastartLocationActivity.num = 1;
        screen = Robolectric.buildActivity(LocationActivity.class).setup().get();
        // Idling lets setup work posted during creation, such as filling the spinners, finish
        // before the fields are typed into.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.act_location_et01)).setText("Dave");
        ((EditText) screen.findViewById(R.id.act_location_et07)).setText("7 Bridge Street");
    }

    @Test
    public void newDefaultAddressIsAddedForTheUser() throws Exception {
        ((EditText) screen.findViewById(R.id.act_location_et02)).setText("13800000004");
        ((Spinner) screen.findViewById(R.id.spinner_province)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) screen.findViewById(R.id.spinner_city)).setSelection(1);
        // The county list depends on the city, so it too is given a chance to fill.
        shadowOf(Looper.getMainLooper()).idle();
        // Ticking the default box is what makes the stored row's address_default equal Y.
        screen.findViewById(R.id.cb_set_default).performClick();

        screen.findViewById(R.id.act_location_save).performClick();

        // Saving goes through the server, so the test polls for up to 10 s, idling the main looper
        // every 20 ms, until the screen finishes itself.
        long end = System.currentTimeMillis() + 10000;
        while (!screen.isFinishing()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());
        // Loads the server class through the system class loader instead of the test's own. Its
        // static find(table, column, value) is called by reflection, and the result's toString is
        // parsed as JSON.
        Class<?> server = Class.forName("shopserver.ShopServer", true, ClassLoader.getSystemClassLoader());
        JSONObject stored = JSON.parseObject(server.getMethod("find", String.class, String.class, String.class)
                .invoke(null, "addresses", "address_name", "Dave").toString());
        // 1002 is Bob's uid, so the address was stored for the logged-in user.
        assertEquals("1002", stored.getString("uid"));
        // The stored ids come from the spinner items picked by position 1.
        assertEquals("440300", stored.getString("city_id"));
        assertEquals("440305", stored.getString("county_id"));
        assertEquals("Y", stored.getString("address_default"));
    }

    @Test
    public void shortPhoneNumberIsRefused() {
        ((EditText) screen.findViewById(R.id.act_location_et02)).setText("12345");

        screen.findViewById(R.id.act_location_save).performClick();

        // The refusal is checked straight after the click, with no wait, so the length check runs
        // before any request.
        assertEquals("请输入正确的11位手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
