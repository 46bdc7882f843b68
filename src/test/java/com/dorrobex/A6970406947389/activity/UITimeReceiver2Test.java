package com.dorrobex.A6970406947389.activity;

import android.content.Context;
import android.content.Intent;

import com.dorrobex.A6970406947389.BD.DWActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older start picture receiver, on its broadcast: the kept start picture that routes (go 2) opens what it names. */
@RunWith(RobolectricTestRunner.class)
public class UITimeReceiver2Test {

    @Test
    public void opensWhatTheKeptStartPictureNames() {
        // The receiver reads the start picture kept under "result". go 2 with sign product opens
        // that product by its id.
        Context app = RuntimeEnvironment.getApplication();
        // what the start screen keeps of the server's start picture
        DWActivity.getSPInstance(app).edit().putString("result",
                "{\"code\":1,\"data\":[{\"go\":2,\"sign\":\"product\",\"type1\":\"N\",\"type2\":\"N\",\"id\":\"2\"}]}").commit();
        // setPackage makes the broadcast go only to this app.
        app.sendBroadcast(new Intent(UITimeReceiver2.TIME_CHANGED_ACTION).setPackage(app.getPackageName()));
        // Delivers the broadcast, so the receiver runs before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The receiver starts the screen outside any activity, so the intent is read from the
        // application's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopxqActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("product_id"));
    }
}
