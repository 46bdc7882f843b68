/*
 * Returns the screen width in pixels, read from the display metrics of the current foreground
 * activity.
 */
package com.dorrobex.A6970406947389.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.solderio.shop.utils.UIUtils;

public class Screen {

	public static int getScreen(Context ctx) {
		DisplayMetrics dm = new DisplayMetrics();
		// The metrics come from the activity that UIUtils.getForegroundActivity() returns, not
		// from ctx, so a foreground activity must exist when this runs.
		UIUtils.getForegroundActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		return screenWidth;
	}
	

	
}
