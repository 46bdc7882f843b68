package com.solderio.shop.bean;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 倒计时时钟 view: the countdown of CustomDigitalClock_doing under the name the order and refund screens use.
 */
public class CustomDigitalClock_ShiWu extends CustomDigitalClock_doing {

    /**
     * Built from a layout only; the countdown itself is inherited unchanged.
     */
    public CustomDigitalClock_ShiWu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
