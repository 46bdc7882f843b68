/*
 * A ProgressDialog whose back-key cancel the caller chooses; a touch outside it never closes it.
 */
package com.solderio.shop.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载进度框
 */
public class MProgressDialog extends ProgressDialog {

    public MProgressDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }
}
