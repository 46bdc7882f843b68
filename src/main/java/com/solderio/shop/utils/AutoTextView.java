package com.solderio.shop.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A notice line that shows the texts of its list in turn, one every three seconds; its tag holds
 * the index of the text shown.
 */
public class AutoTextView extends TextView {

    private final List<String> texts = new ArrayList<>();
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show(index + 1);
        }
    };

    public AutoTextView(Context context) {
        super(context);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextList(List<String> list) {
        texts.clear();
        // The list is copied, so later changes to the caller's list are not shown. list must not
        // be null.
        texts.addAll(list);
        show(0);
    }

    private void show(int i) {
        // Dropping the pending step first keeps one timer per view, so a new list restarts at 0
        // instead of doubling the pace.
        removeCallbacks(next);
        if (texts.isEmpty()) {
            return;
        }
        // The index wraps: with 3 texts it runs 0, 1, 2, 0. An empty list stops the cycle.
        index = i % texts.size();
        setTag(index);
        setText(texts.get(index));
        postDelayed(next, 3000);
    }
}
