/*
 * Shows each category's type name as a tappable tag in the flow layout and reports taps by list
 * position, which the caller maps back to the ClassifyBean in the list it passed. setTags removes
 * all earlier tags first, so a second call replaces the tags rather than adding to them.
 */
package com.solderio.shop.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.bean.ClassifyBean;
import com.solderio.shop.view.XCFlowLayout;

import java.util.List;

/**
 * 分类标签云: shows each category's name as a tag in a flow of rows; a tap on a tag tells the
 * listener its position.
 */
public class TagCloudView5 extends XCFlowLayout {

    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    private OnTagClickListener onTagClickListener;

    public TagCloudView5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setTags(List<ClassifyBean> tags) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            // The final copy of i pins each tag's index; tapping the first category reports 0.
            final int position = i;
            TextView tag = new TextView(getContext());
            tag.setText(tags.get(i).getTypename());
            tag.setPadding(10, 5, 10, 5);
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(5, 5, 5, 5);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at tap time, so a listener set after setTags still gets taps; with
                    // none set, taps do nothing.
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(position);
                    }
                }
            });
            addView(tag, lp);
        }
    }
}
