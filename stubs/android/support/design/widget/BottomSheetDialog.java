// Stand-in for android.support.design.widget.BottomSheetDialog: a dialog across the bottom of the screen whose content sits in a bottom sheet; a touch above the sheet cancels it.
package android.support.design.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class BottomSheetDialog extends Dialog {

    public BottomSheetDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        setContentView(getLayoutInflater().inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        CoordinatorLayout coordinator = new CoordinatorLayout(getContext());
        coordinator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap above the sheet cancels here, even after setCancelable(false) or
                // setCanceledOnTouchOutside(false), whereas the library checks both of these
                // before it cancels.
                cancel();
            }
        });
        FrameLayout sheet = new FrameLayout(getContext());
        sheet.setClickable(true);
        CoordinatorLayout.LayoutParams sheetParams = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sheetParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        sheetParams.setBehavior(new BottomSheetBehavior<FrameLayout>());
        coordinator.addView(sheet, sheetParams);
        sheet.addView(view);
        super.setContentView(coordinator);
    }
}
