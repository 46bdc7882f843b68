// Stand-in for ViewPagerIndicator's TabPageIndicator2: the same tab row as TabPageIndicator, under the second name the layouts use.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

public class TabPageIndicator2 extends TabPageIndicator {

    public TabPageIndicator2(Context context) {
        super(context);
    }

    public TabPageIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
