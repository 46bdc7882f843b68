package com.dorrobex.A6970406947389.auto;

import android.support.v4.view.ViewPager;

/**
 * Implementations receive the pager's page-change callbacks themselves, so a pager bound through
 * setViewPager reports scrolls and selections to the indicator, which can forward them to the
 * listener passed to setOnPageChangeListener.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
	
	/**
	 * 将ViewPager绑定到指标。
	 * 
	 * @param view
	 *            The ViewPager to attach to the indicator.
	 */
	public void setViewPager(ViewPager view);

	/**
	 * 将ViewPager绑定到指标和设置当前项。
	 * 
	 * @param view
	 *            The ViewPager to attach to the indicator.
	 * @param initialPosition
	 *            The position of the current item.
	 */
	public void setViewPager(ViewPager view, int initialPosition);

	/**
	 * 将当前页设置为指定的项。
	 * 
	 * @param item
	 *            The item to select.
	 */
	public void setCurrentItem(int item);

	/**
	 * 设置一个类来接收OnPageChanged(int)回调。
	 * 
	 * @param listener
	 *            The listener to notify.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	/**
	 * 通知指示器数据已改变，需要重新绘制。
	 */
	public void notifyDataSetChanged();
	
}
