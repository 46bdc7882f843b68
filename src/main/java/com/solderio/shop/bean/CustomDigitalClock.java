package com.solderio.shop.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DigitalClock;

/**
 * 倒计时时钟 view; the search screens keep a field of it and call none of its members.
 */
public class CustomDigitalClock extends DigitalClock {

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
