// Stand-in for android.support.v7.view.ContextThemeWrapper: a context with its own theme, as the platform's ContextThemeWrapper gives it.
package android.support.v7.view;

import android.content.Context;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }
}
