/*
 * A ScrollView whose one child is a container of two stacked views. dispatchTouchEvent decides on
 * each move whether the ScrollView scrolls or the touch goes to the first or second view. A
 * one-shot global layout listener stores the child references and reports the view height to an
 * OnGetHeightListener. Those references exist only after the first layout pass. Routing is active
 * only while the second view is visible and an OnFirstChildOnTopListener is set; otherwise touches
 * behave as in a plain ScrollView. Scroll offsets are forwarded to an OnScrollListener.
 */
package com.dorrobex.A6970406947389.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * 包含上下两个子视图的ScrollView，按滑动方向把触摸事件分发给子视图
 */
public class MyScrollView2 extends ScrollView {

	public MyScrollView2(Context context) {
		this(context, null);
	}

	public MyScrollView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayoutListener();
	}

	public MyScrollView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutListener();
	}

	private void initLayoutListener() {
		onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Expects child 0 to be a ViewGroup holding the two views at indices 0 and 1.
				contentView = (ViewGroup) getChildAt(0);// 可滚动的内容视图
				firstView = contentView.getChildAt(0);// 第一个子布局视图
				secondView = contentView.getChildAt(1);// 第二个子布局视图
				// Removing the listener on the first pass means the child references and the
				// height report are taken only once.
				if (onGlobalLayoutListener != null) {
					getViewTreeObserver().removeGlobalOnLayoutListener(
							onGlobalLayoutListener);
					onGlobalLayoutListener = null;

					if (onGetHeightListener != null) {
						onGetHeightListener.onGetHeight(getHeight());
					}
				}
			}
		};
		// 视图树监听器监听视图中组件的变化，当有组件的可视状态发生改变的时候，系统便会生成视图树然后通知视图树观察者ViewTreeObserver
		getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
	}

	// 可滚动的内容视图
	private ViewGroup contentView;
	// 第一个视图
	private View firstView;
	// 第二个视图
	private View secondView;

	public interface OnGetHeightListener {
		public void onGetHeight(int height);
	}

	private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;

	private OnScrollListener onScrollListener;

	public interface OnScrollListener {
		void onScroll(int scrollY);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	public int computeVerticalScrollRange() {
		return super.computeVerticalScrollRange();
	}

	/**
	 * After the base class updates, the new vertical offset t is reported to the OnScrollListener.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			onScrollListener.onScroll(t);
		}
	}

	/**
	 * Returning 0 keeps the ScrollView from scrolling by itself to bring a focused child rectangle
	 * on screen.
	 */
	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		return 0;
	}

	/**
	 * 
	 * 类名：OnFirstChildOnTopListener.java <br/>
	 * 描述： 监听第一个子控件到顶部的事件
	 * 
	 */
	public interface OnFirstChildOnTopListener {
		public boolean onFirstChildOnTop();
	}

	public OnFirstChildOnTopListener onFirstChildOnTopListener;

	private boolean canPullDown;

	private boolean whetherToDispatchHorizontalMoveEventToFirstView;

	private float startX;

	private float startY;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (secondView.getVisibility() == View.VISIBLE && onFirstChildOnTopListener != null) {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startX = ev.getX();
					startY = ev.getY();
					// A later downward move may go to the second view only if the gesture began
					// with scroll 0 and at or below that view's top. For example, scrollY 0,
					// second view top 800 and touch y 900 set canPullDown.
					canPullDown = (getScrollY() == 0 && startY >= secondView.getTop());
					// Only gestures that start above the second view may later have horizontal
					// moves handed to the first view.
					whetherToDispatchHorizontalMoveEventToFirstView = startY < secondView.getTop();
					return super.dispatchTouchEvent(ev);
				case MotionEvent.ACTION_MOVE:
					float nowX = ev.getX();
					float dx = nowX - startX;
					float nowY = ev.getY();
					float dy = nowY - startY;

					// 滚动方向为水平
					if (whetherToDispatchHorizontalMoveEventToFirstView
							&& Math.abs(dx) > Math.abs(dy)
							&& startY + getScrollY() < secondView.getTop()) {
						// Adding the scroll offset moves y into content coordinates, where the
						// first view sits at the top. For example, touch y 100 with scrollY 200
						// becomes 300.
						ev.setLocation(ev.getX(), ev.getY() + getScrollY());
						firstView.dispatchTouchEvent(ev);
						return true;
					} else {
						// A negative dy means the finger moved up. Until scrollY reaches the
						// second view's top the ScrollView scrolls; after that, the second view
						// receives the move.
						if (dy < 0) {
							// 手指向上滑动
							if (getScrollY() < secondView.getTop()) {
								return super.dispatchTouchEvent(ev);
							} else {
								secondView.dispatchTouchEvent(ev);
								return true;
							}
						} else {
							if (getScrollY() == 0) {
								if (canPullDown) {
									// 手指向下滑动，同时ScrollView滑动距离为0
									float y = ev.getY() - firstView.getBottom();
									if (y >= 0) {
										ev.setLocation(ev.getX(), y);
									}
									secondView.dispatchTouchEvent(ev);
									return true;
								} else {
									return super.dispatchTouchEvent(ev);
								}
							} else {
								// If onFirstChildOnTop returns false, the downward move goes to
								// the second view; if it returns true, the ScrollView handles it
								// and scrolls back.
								if (!onFirstChildOnTopListener
										.onFirstChildOnTop()) {
									// The coordinate shift is applied only while scrollY is still
									// below the second view's top.
									if (getScrollY() < secondView.getTop()) {
										float y = ev.getY()
												- firstView.getBottom();
										if (y >= 0) {
											ev.setLocation(ev.getX(), y);
										}
									}
									secondView.dispatchTouchEvent(ev);
									return true;
								} else {
									return super.dispatchTouchEvent(ev);
								}
							}
						}
					}
				// ACTION_UP, like any other action not handled above, falls back to normal
				// ScrollView dispatch.
				case MotionEvent.ACTION_UP:
					return super.dispatchTouchEvent(ev);
			}
			return super.dispatchTouchEvent(ev);
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	private OnGetHeightListener onGetHeightListener;

	/**
	 * 监听获取高度的事件
	 *
	 * @param l
	 */
	public void setOnGetHeightListener(OnGetHeightListener l) {
		this.onGetHeightListener = l;
	}

	public void setOnFirstChildOnTopListener(OnFirstChildOnTopListener l) {
		this.onFirstChildOnTopListener = l;
	}

	/**
	 * 请求父布局是否可活动滚动条
	 */
	private void setParentScrollAble(boolean flag) {
		getParent().requestDisallowInterceptTouchEvent(!flag);
	}
}
