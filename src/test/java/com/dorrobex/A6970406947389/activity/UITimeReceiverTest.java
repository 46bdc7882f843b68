/*
 * Drives the receiver twice with the same package-scoped broadcast and reads its effects from two
 * places: the preferences returned by DWActivity.getSPInstance and the static list
 * UITimeReceiver.list_name. The first pass must store interfaceid, time, key and an md5 of them
 * while the list stays empty. The second pass, run with those values kept, fills the list and
 * stores userid0.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dorrobex.A6970406947389.BD.DWActivity;
import com.solderio.shop.TestServer;
import com.solderio.shop.utils.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older start receiver, on its broadcast: the first fetches a token and its signing key and
 * keeps their signature; the next, with them kept, fetches the sale categories.
 */
@RunWith(RobolectricTestRunner.class)
public class UITimeReceiverTest {

    @Test
    public void keepsTheSignatureThenFetchesTheCategories() throws Exception {
        // Prepares the test server's token state before the receiver makes its first request.
        TestServer.token();
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences kept = DWActivity.getSPInstance(app);
        // setPackage limits the broadcast to this app's receivers; the same intent is reused for
        // both passes.
        Intent broadcast = new Intent(UITimeReceiver.TIME_CHANGED_ACTION).setPackage(app.getPackageName());
        app.sendBroadcast(broadcast);
        // The receiver's work finishes later, so the test polls; the empty default makes a missing
        // md5 count as not yet stored.
        waitFor(() -> !kept.getString("md5", "").isEmpty());
        // The signature is the MD5 of interfaceid, time and key joined in that order; another
        // order gives another hash.
        assertEquals(Md5Util.md5(kept.getString("interfaceid", "") + kept.getString("time", "") + kept.getString("key", "")),
                kept.getString("md5", ""));
        // list_name is static, so an empty list after the first pass shows the categories have not
        // been fetched yet.
        assertTrue(UITimeReceiver.list_name.isEmpty());

        app.sendBroadcast(broadcast);
        waitFor(() -> !UITimeReceiver.list_name.isEmpty());
        assertEquals("Tools", UITimeReceiver.list_name.get(0));
        assertEquals("1", kept.getString("userid0", ""));
    }
}
