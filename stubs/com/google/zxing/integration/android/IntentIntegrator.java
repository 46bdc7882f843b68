// Stand-in for the zxing Android scanner's intent integrator: starts the given capture screen for a scan result.
package com.google.zxing.integration.android;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the scan action for a result under REQUEST_CODE, aimed at the capture class when one is
 * set.
 */
public class IntentIntegrator {
    public static final int REQUEST_CODE = 0x0000c0de;
    public static final String SCAN_ACTION = "com.google.zxing.client.android.SCAN";

    private final Activity activity;
    private Class<?> captureActivity;

    public IntentIntegrator(Activity activity) {
        this.activity = activity;
    }

    public IntentIntegrator setCaptureActivity(Class<?> captureActivity) {
        this.captureActivity = captureActivity;
        return this;
    }

    public void initiateScan() {
        Intent intent = new Intent(SCAN_ACTION);
        if (captureActivity != null) {
            intent.setClass(activity, captureActivity);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
