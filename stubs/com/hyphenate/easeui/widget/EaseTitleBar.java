// Stand-in for EaseUI's title bar: a plain RelativeLayout; its left (back) part is the bar itself.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class EaseTitleBar extends RelativeLayout {
    public EaseTitleBar(Context context) {
        super(context);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
