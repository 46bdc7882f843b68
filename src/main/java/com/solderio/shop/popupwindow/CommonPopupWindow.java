package com.solderio.shop.popupwindow;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.solderio.shop.R;

/**
 * A panel shown at the bottom of the screen over the dimmed window; a tap outside, the back key or
 * dismiss() closes it and lifts the dim.
 */
public class CommonPopupWindow {

    /**
     * Only the last popup shown is kept, so dismiss() closes that one.
     */
    private PopupWindow popupWindow;

    public void popup(final Window window, View contentView, View anchor) {
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dims the whole window to 40 percent; onDismiss sets it back to full.
        lp.alpha = 0.4f;
        window.setAttributes(lp);

        // Focusable (the true argument), so the back key reaches the popup and closes it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Without a background, older Android versions do not close the popup on outside taps or
        // the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.main_menu_animstyle);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1.0f;
                window.setAttributes(lp);
            }
        });
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * As popup, with a close button that closes the panel and then tells the callback.
     */
    public void popup(Window window, View contentView, View anchor, View closeButton, final CloseCallBack closeCallBack) {
        popup(window, contentView, anchor);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first lifts the dim before the callback runs.
                dismiss();
                closeCallBack.close();
            }
        });
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public interface CloseCallBack {
        void close();
    }
}
