/*
 * An ImageView that draws a rectangular outline over its picture after the image itself. The
 * border's colour and width can be changed at any time and take effect on redraw.
 */
package com.solderio.shop.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView drawn with a border of the given colour and width. */
public class MyImageViews extends ImageView {

    private final Paint border = new Paint();

    public MyImageViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        // A width of 0 means no border, because onDraw draws only when the width is above zero.
        border.setStrokeWidth(0);
    }

    public void setColour(int colour) {
        border.setColor(colour);
        invalidate();
    }

    public void setBorderWidth(int width) {
        border.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (border.getStrokeWidth() > 0) {
            // Ends at width − 1 and height − 1, so the right and bottom lines fall on the view's
            // last pixel.
            canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, border);
        }
    }
}
