package com.dorrobex.A6970406947389.utils;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

/** The older check-in reminder service: registered for its action, which starts it and its polling thread; it keeps running (sticky). */
@RunWith(RobolectricTestRunner.class)
public class PollingServiceTest {

    @Test
    public void itsActionStartsIt() throws Exception {
        Intent start = new Intent(PollingService.ACTION).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving by action and package checks the manifest's registration, not just the class.
        ResolveInfo service = RuntimeEnvironment.getApplication().getPackageManager().resolveService(start, 0);
        assertEquals(PollingService.class.getName(), service.serviceInfo.name);

        PollingService polling = Robolectric.buildService(PollingService.class, start).create().get();
        assertEquals(0, polling.count); // created, not yet started: nothing polled
        // Flags 0 and start id 1, called directly, as the system would.
        int mode = polling.onStartCommand(start, 0, 1);
        // START_STICKY asks the system to restart the service after it is killed.
        assertEquals(Service.START_STICKY, mode);
        // the start runs its polling thread once
        waitFor(() -> polling.count == 1);
    }
}
