/*
 * A ListView that decides on each intercepted touch whether its parent may intercept. The parent
 * may take the touch when the listener reports the first child on top, or when the touch y is at
 * most 600. Otherwise ACTION_DOWN blocks the parent until UP or CANCEL releases it. The list's own
 * interception is always left to the ListView superclass.
 */
package com.solderio.shop.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyListView extends ListView {
	Boolean touchFlag = false;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyListView(Context context) {
		super(context);
	}

	public interface OnFirstChildOnTopListener {
		public boolean onFirstChildOnTop();
	}

	OnFirstChildOnTopListener onScrollListener;

	public void setOnFirstChildOnTopListener(
			OnFirstChildOnTopListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getActionIndex();
		int flgs = ev.getEdgeFlags();
		float y = ev.getY();
		// A listener result of true takes priority over the y check and the action switch below.
		if (onScrollListener != null) {
			boolean flag = onScrollListener.onFirstChildOnTop();
			if (flag) {
				setParentScrollAble(true);
				return super.onInterceptTouchEvent(ev);
			}
		}
		// The y value is relative to this list and truncated to an int, so y 600.9 becomes 600 and
		// still lets the parent scroll.
		if ((int) y <= 600) {
			setParentScrollAble(true);
			return super.onInterceptTouchEvent(ev);
		}

		switch (ev.getAction()) {
		// Blocking on DOWN keeps the parent from taking the rest of the gesture; the matching UP
		// or CANCEL gives it back.
		case MotionEvent.ACTION_DOWN: {

			setParentScrollAble(false);
		}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {

			setParentScrollAble(true);
		}
			break;

		default:
			break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 请求父布局是否可活动滚动条
	 * 
	 * @param flag
	 */
	private void setParentScrollAble(boolean flag) {
		// 确定父布局是否可滑动
		getParent().requestDisallowInterceptTouchEvent(!flag);

	}

}
