/*
 * Supplies one RecommendFragment page per RecommendTop entry and uses the entry's typename as the
 * tab title. Each page receives the entry's id as the "product_type" string argument, and the page
 * count follows the list size.
 */
package com.solderio.shop.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solderio.shop.entity.RecommendTop;
import com.solderio.shop.fragment.RecommendFragment;

import java.util.List;

public class TabPageIndicatorAdapter extends FragmentPagerAdapter {


    List<RecommendTop> recommendTopList;

    public TabPageIndicatorAdapter(FragmentManager fm, List<RecommendTop> recommendTopList) {
        super(fm);
        this.recommendTopList = recommendTopList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
        // the argument is fixed when the page is first created.
        Fragment fragment = new RecommendFragment();
        Bundle args = new Bundle();
        args.putString("product_type", recommendTopList.get(position).getId() + "");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return recommendTopList.get(position).getTypename();
    }

    @Override
    public int getCount() {

        return recommendTopList.size();
    }

}
