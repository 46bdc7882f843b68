package com.dorrobex.A6970406947389.auto;

/**
 *
 * ViewPager适配器通知指示正确的暗示图标。
 */
public interface IconPagerAdapter {
    /**
     * 获取图标的一个页面索引。
     *
     * @param index 索引
     * @return 资源标识符图标
     */
    int getIconResId(int index);

    // From PagerAdapter
    /**
     * @return 元素的数量
     */
    int getCount();
}
