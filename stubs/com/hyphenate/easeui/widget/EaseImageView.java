// Stand-in for EaseUI's avatar image view: a plain ImageView that keeps its shape, border and radius settings.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stores shape, border and radius and redraws on each change, but draws as a plain ImageView,
 * unlike EaseUI's shaped avatar.
 */
public class EaseImageView extends ImageView {
    private int shapeType;
    private int borderWidth;
    private int borderColor;
    private int radius;

    public EaseImageView(Context context) {
        super(context);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }
}
