/*
 * Stacks a caller-supplied list of GridViews vertically in one container, giving each auto-fit
 * columns, 10-pixel spacing and a centred wrap-content placement; the one-argument constructor
 * leaves the container empty.
 */
package com.dorrobex.A6970406947389.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.List;

public class FaXianGridView extends LinearLayout {

	public FaXianGridView(Context context) {
		super(context);
	}
	
	
	/**
	 * Holds the same GridView instances in list order; it stays null when the one-argument
	 * constructor is used.
	 */
	private GridView gridView [];

	@SuppressLint("NewApi")
	public FaXianGridView(Context context,List<GridView> gridViews ) {
		super(context);
		this.setOrientation(VERTICAL);
		android.widget.LinearLayout.LayoutParams lParams = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		this.setLayoutParams(lParams);
		gridView = new GridView[gridViews.size()];
		
		// An empty list gives an empty array and no children, while a null list throws before the
		// loop.
		for (int i = 0; i < gridViews.size(); i++) {
			// Each grid is added as a child with these params, centred.
			LinearLayout.LayoutParams mLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			mLayoutParams.gravity = Gravity.CENTER;
			gridView[i] = gridViews.get(i);
			// AUTO_FIT lets each grid pick its column count from its own width and column width.
			gridView[i].setNumColumns(GridView.AUTO_FIT);
			gridView[i].setVerticalSpacing(10);
			gridView[i].setHorizontalSpacing(10);
			addView(gridView[i], mLayoutParams);
		}

		
	}

}
