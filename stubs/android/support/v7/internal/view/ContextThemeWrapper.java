// Stand-in for android.support.v7.internal.view.ContextThemeWrapper (the older support library's name): a context with its own theme, as the platform's ContextThemeWrapper gives it.
package android.support.v7.internal.view;

import android.content.Context;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }
}
