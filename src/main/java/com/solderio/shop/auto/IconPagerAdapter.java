package com.solderio.shop.auto;

/**
 * Supplies one icon resource per page index, for indicators that draw icons.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    int getCount();

}
