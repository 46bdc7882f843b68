// Stand-in for android.support.v7.widget.Toolbar: the platform's Toolbar (title, navigation button, menu).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's Toolbar extends ViewGroup, not the platform Toolbar.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
