// Stand-in for the zxing Android scanner's viewfinder overlay: a plain View.
package com.google.zxing.client.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AutoScannerView extends View {
    public AutoScannerView(Context context) {
        super(context);
    }

    public AutoScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
