/*
 * Builds the same kind of row as FaXianTitle: one centred 15sp label per title, each 200 pixels
 * wide and full height, added left to right in list order and kept in an array that callers can
 * index by title position.
 */
package com.dorrobex.A6970406947389.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class FaXianTitle02 extends LinearLayout{
	public FaXianTitle02(Context context) {
		super(context);
	}
	
	/**
	 * This is null after the one-argument constructor, so getTextViews() then returns null.
	 */
	public TextView textViews[];

	@SuppressLint("NewApi")
	public FaXianTitle02(Context context, List<String>titles) {
		super(context);
		this.setOrientation(HORIZONTAL);
		android.widget.LinearLayout.LayoutParams lParams = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		this.setLayoutParams(lParams);
		textViews = new TextView[titles.size()];
		for (int i = 0; i <titles.size(); i++) {
			TextView textView = new TextView(context);
			textView.setText(titles.get(i));

			textView.setTextSize(15);

			textView.setGravity(Gravity.CENTER);
			textViews[i] = textView;

			LinearLayout.LayoutParams mLayoutParams = new LayoutParams(
					200,
					LayoutParams.FILL_PARENT);
			mLayoutParams.gravity = Gravity.CENTER;

			this.addView(textView, mLayoutParams);
		}
		
	}
	public TextView[] getTextViews() {
		return textViews;
	}
}
