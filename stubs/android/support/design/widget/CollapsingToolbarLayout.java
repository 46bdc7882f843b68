// Stand-in for android.support.design.widget.CollapsingToolbarLayout: a FrameLayout that draws its title over its children, at the bottom left, in the expanded title colour.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence mTitle;

    public CollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mTitlePaint.setColor(Color.WHITE);
        mTitlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                context.getResources().getDisplayMetrics()));
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
        invalidate();
    }

    public void setCollapsedTitleTextColor(int color) {
        // The layout never collapses here, so only the expanded title colour is drawn.
    }

    public void setExpandedTitleColor(int color) {
        mTitlePaint.setColor(color);
        invalidate();
    }

    /**
     * The title stays at a fixed 32dp inset here; the library moves and shrinks it while
     * collapsing.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mTitle != null && mTitle.length() > 0) {
            float margin = 32 * getResources().getDisplayMetrics().density;
            canvas.drawText(mTitle, 0, mTitle.length(), margin, getHeight() - margin, mTitlePaint);
        }
    }
}
