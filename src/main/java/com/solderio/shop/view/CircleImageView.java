package com.solderio.shop.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An ImageView that shows its image in a circle (shop logos, avatars), as RoundImageView does.
 */
public class CircleImageView extends RoundImageView {

    /**
     * Adds no drawing of its own; the circle clip comes from RoundImageView's onDraw.
     */
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
