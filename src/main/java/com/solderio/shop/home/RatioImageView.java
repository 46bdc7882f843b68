package com.solderio.shop.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height follows its width by a ratio (width / height), for the home page's
 * image cells; NaN (no ratio) leaves the measured size alone.
 */
public class RatioImageView extends ImageView {

    private float ratio = Float.NaN;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRatio(float ratio) {
        setRatio(ratio, 1);
    }

    public void setRatio(float ratio, int mode) {
        this.ratio = ratio;
        // The view is measured again, so the new ratio takes effect.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Zero and negative ratios are skipped as well as NaN, which keeps the division from
        // yielding infinity.
        if (!Float.isNaN(ratio) && ratio > 0) {
            int width = getMeasuredWidth();
            // For example, a width of 600 with a ratio of 1.5 gives a height of 400. Fractions are
            // cut off, so 601 / 1.5 gives 400.
            setMeasuredDimension(width, (int) (width / ratio));
        }
    }
}
