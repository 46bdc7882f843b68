package com.solderio.shop.Swipemenu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu that a list row shows when it is swiped open: its items in order.
 */
public class SwipeMenu {
	private final Context context;
	/**
	 * Kept in the order items were added; MenuRow lays the buttons out left to right in this
	 * order.
	 */
	private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public SwipeMenu(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		// Returns the live list, so items added later show up in rows built after that.
		return items;
	}
}
