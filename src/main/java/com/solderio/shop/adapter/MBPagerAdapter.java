package com.solderio.shop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a two-tab screen: one fragment a page, in the order of the list.
 */
public class MBPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public MBPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps a fragment once made, so changing the list later does not
        // replace pages already shown.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
