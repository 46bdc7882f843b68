/*
 * Holds the look of one swipe-menu button, which SwipeMenuListView reads when a row is built: it
 * sets the title in sp, the colour, the background and the width in pixels. The widths of all
 * items added together decide how far a row scrolls when its menu opens.
 */
package com.solderio.shop.Swipemenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: its title (size and colour), background and width in pixels.
 */
public class SwipeMenuItem {
	private final Context context;
	private String title;
	/**
	 * Read by SwipeMenuListView as a size in sp units. If it is never set, it stays 0.
	 */
	private int titleSize;
	private int titleColor;
	private Drawable background;
	/**
	 * Sets the button's pixel width. If it is never set, it stays 0 and the button takes no space.
	 */
	private int width;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTitleSize() {
		return titleSize;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
