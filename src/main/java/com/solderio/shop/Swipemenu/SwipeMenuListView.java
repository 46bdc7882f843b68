/*
 * Wraps every adapter row in a MenuRow, which holds the adapter's view together with a row of
 * buttons built from a SwipeMenu. onTouchEvent watches for horizontal drags. When the finger
 * lifts, it opens or closes the touched row's menu as a whole; the menu does not follow the
 * finger. Opening one row closes the other visible rows. MenuAdapter reuses rows together with
 * their menus, sets each row's position and closes it, and the button click handlers read that
 * position.
 */
package com.solderio.shop.Swipemenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * A ListView whose rows open a menu (made by its SwipeMenuCreator) when swiped to the left and
 * close it when swiped back; a tap on a menu button tells the OnMenuItemClickListener the row's
 * position, the menu and the button's index, and closes the menu unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener onMenuItemClickListener;
	/**
	 * The scaled touch slop in pixels, read from ViewConfiguration. A horizontal move must be
	 * longer than this before it counts as a swipe.
	 */
	private final int touchSlop;
	private float downX, downY;
	/**
	 * Found on ACTION_DOWN. If the touch started outside every row, it stays INVALID_POSITION and
	 * no swipe can begin.
	 */
	private int downPosition = INVALID_POSITION;
	private boolean swiping;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		this.onMenuItemClickListener = onMenuItemClickListener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Every adapter passed in is wrapped, so each row the list shows is a MenuRow. Passing
		// null clears the adapter without wrapping it.
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				// Remembers which row the gesture started on. ACTION_UP acts on that row, even if
				// the finger has moved onto another one.
				downPosition = pointToPosition((int) downX, (int) downY);
				swiping = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - downX;
				// A move becomes a swipe once the horizontal distance passes the slop and is
				// larger than the vertical distance. Example: down at (100,50), move to (70,55),
				// slop 16: |dx| is 30, which is more than 16 and more than the vertical 5, so a
				// swipe begins.
				if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
						&& downPosition != INVALID_POSITION) {
					swiping = true;
					// A copy of the event marked ACTION_CANCEL goes to ListView, so it drops the
					// pressed state and the scroll it may have started. After that, this method
					// handles the moves itself.
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
				}
				if (swiping) {
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (swiping) {
					swiping = false;
					// Turns the adapter position into a child index. getChildAt returns null if
					// the row has scrolled off the screen, and the instanceof test skips that
					// case.
					View child = getChildAt(downPosition - getFirstVisiblePosition());
					if (child instanceof MenuRow) {
						// If the finger ended left of where it started, this row's menu opens and
						// the others close. If it ended right, only this row closes.
						if (ev.getX() < downX) {
							openOnly((MenuRow) child);
						} else {
							((MenuRow) child).close();
						}
					}
					// Consumes the UP event so ListView does not also treat the swipe as a click
					// on the row.
					return true;
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	/** Opens the row's menu and closes any other open one. */
	private void openOnly(MenuRow row) {
		// Only the visible children are checked. A row off screen is closed again by
		// MenuAdapter.getView when it comes back.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof MenuRow && child != row) {
				((MenuRow) child).close();
			}
		}
		row.open();
	}

	/** A list row: the adapter's view, with the menu beside it to the right until it is swiped open. */
	private class MenuRow extends ViewGroup {
		final View content;
		final SwipeMenu menu;
		final LinearLayout menuView;
		int position;

		MenuRow(Context context, View content, SwipeMenu menu) {
			super(context);
			this.content = content;
			this.menu = menu;
			// One TextView per menu item, in the menu's order. The text size is in sp and the
			// width comes from the item's pixel width.
			menuView = new LinearLayout(getContext());
			List<SwipeMenuItem> items = menu.getMenuItems();
			for (int i = 0; i < items.size(); i++) {
				SwipeMenuItem item = items.get(i);
				TextView button = new TextView(getContext());
				button.setGravity(Gravity.CENTER);
				button.setText(item.getTitle());
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
				button.setTextColor(item.getTitleColor());
				button.setBackground(item.getBackground());
				final int index = i;
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position is read when the button is clicked, not when it is built,
						// so a reused row reports its current position. If there is no listener,
						// or the listener returns false, the menu closes.
						if (onMenuItemClickListener == null
								|| !onMenuItemClickListener.onMenuItemClick(position, MenuRow.this.menu, index)) {
							close();
						}
					}
				});
				menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
			}
			addView(content);
			addView(menuView);
		}

		/**
		 * Adds up the item widths each time it is called. Example: items of 200 and 150 pixels
		 * give 350. With no creator the menu is empty and the width is 0, so the row never opens.
		 */
		int menuWidth() {
			int width = 0;
			for (SwipeMenuItem item : menu.getMenuItems()) {
				width += item.getWidth();
			}
			return width;
		}

		void open() {
			// The menu sits just past the right edge of the content. Scrolling right by the menu's
			// width slides the content left and shows the menu. With 350 pixels of menu, the
			// rightmost 350 pixels of the row show the buttons.
			scrollTo(menuWidth(), 0);
		}

		void close() {
			scrollTo(0, 0);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// The content is measured at the row's full width, and its height becomes the row's
			// height. The menu is then measured to the same height at the total item width.
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
			int height = content.getMeasuredHeight();
			menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			setMeasuredDimension(width, height);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int width = r - l;
			content.layout(0, 0, width, b - t);
			// Laid out from x = width, outside the row's visible bounds, until open() scrolls it
			// into view.
			menuView.layout(width, 0, width + menuWidth(), b - t);
		}
	}

	/** The list's adapter: the given adapter's rows, each in a MenuRow. */
	private class MenuAdapter extends BaseAdapter {
		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			// Passes the wrapped adapter's change and invalidation notices on, so the list redraws
			// when the underlying data changes.
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			// View types are passed through unchanged, so ListView only recycles rows between
			// positions of the same type.
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : null;
			// The recycled row's content goes to the wrapped adapter as its convertView. If the
			// adapter returns that same view, the row and its menu are kept. Otherwise a new row
			// is built, with a new menu from menuCreator.
			View content = adapter.getView(position, row == null ? null : row.content, parent);
			if (row == null || row.content != content) {
				SwipeMenu menu = new SwipeMenu(getContext());
				if (menuCreator != null) {
					menuCreator.create(menu);
				}
				row = new MenuRow(getContext(), content, menu);
			}
			// Closing here means a recycled row never shows an open menu that belonged to another
			// position.
			row.close();
			row.position = position;
			return row;
		}
	}
}
