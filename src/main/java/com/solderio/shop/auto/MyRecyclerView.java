package com.solderio.shop.auto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView that the special subject, home and floor rows lay out in a line.
 */
public class MyRecyclerView extends RecyclerView {

    /**
     * Adds nothing to RecyclerView; the two constructors let it be built in code and from a
     * layout.
     */
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
