package com.solderio.shop.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.view.XCFlowLayout;

import java.util.List;

/**
 * 筛选标签: shows a filter group's choices as texts in a flow of rows, the chosen one selected; with
 * showTwoLine it shows the first two rows only, else all. A tap tells the listener the choice's position.
 */
public class TagCloudView4 extends XCFlowLayout {

    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    private OnTagClickListener onTagClickListener;

    public TagCloudView4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setTags(List<String> tags, int selected, boolean showTwoLine) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            TextView tag = new TextView(getContext());
            tag.setText(tags.get(i));
            tag.setPadding(10, 5, 10, 5);
            // A selected outside 0 to size - 1, e.g. -1, selects none.
            tag.setSelected(i == selected);
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(5, 5, 5, 5);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(position);
                    }
                }
            });
            addView(tag, lp);
        }
        // Set after the tags are added; requestLayout makes onLayout apply it.
        this.showTwoLine = showTwoLine;
        requestLayout();
    }

    /**
     * true until setTags says otherwise.
     */
    private boolean showTwoLine = true;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!showTwoLine) {
            return;
        }
        // two lines: the choices below the second row are hidden
        int rows = 0;
        // -1 differs from every child's top, so the first child starts row 1.
        int rowTop = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Rows are told apart by top: a child whose top differs from the one before starts a
            // new row.
            if (child.getTop() != rowTop) {
                rowTop = child.getTop();
                rows++;
            }
            if (rows > 2) {
                // A zero-size layout hides the child without changing its visibility.
                child.layout(0, 0, 0, 0);
            }
        }
    }
}
