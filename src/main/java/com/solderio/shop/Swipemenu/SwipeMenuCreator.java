package com.solderio.shop.Swipemenu;

/**
 * Provides a custom swipe menu.
 */
public interface SwipeMenuCreator {

	/**
	 * Called to fill the given menu with its items before it is shown.
	 */
	void create(SwipeMenu menu);
}
