/*
 * Inflates and returns the sale_today_fragment1 layout with no further setup. Of its fields, only
 * the two private lists and list_autoviewpager get values, each an empty ArrayList.
 */
package com.dorrobex.A6970406947389.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.adapter.AutoViewPagerAdapter;
import com.solderio.shop.adapter.SaleTodayAdapter;
import com.solderio.shop.adapter.TagGrid;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.solderio.shop.model.Autoviewpager;
import com.solderio.shop.bean.Msd;
import com.solderio.shop.bean.Newsale;
import com.solderio.shop.view.AutoMeasureHeightGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only the default constructor, which newInsance uses, so no arguments bundle is ever attached
 * here.
 */
public class SurroundFragment extends Fragment {
    public SurroundFragment found;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private PullToRefreshListView mPullRefreshListView;
    public ListView list;
    SaleTodayAdapter saleTodayAdapter;
    LinearLayout layout;
    Dialog alertDialog;
    AutoScrollViewPager viewpager;
    AutoViewPagerAdapter autoViewPagerAdapter;
    /**
     * Starting as empty lists rather than null means code that iterates them before filling sees
     * zero items instead of throwing.
     */
    List<Autoviewpager> list_autoviewpager = new ArrayList<>();
    LinearLayout gridlayout;
    TagGrid tagGrid;
    AutoMeasureHeightGridView grid;
    private Gallery gallery;
    private List<Msd> list_tag = new ArrayList<>();
    private List<Newsale> list_surround = new ArrayList<>();

    /**
     * Factory for a fresh instance with no arguments; the instance field "found" stays null.
     */
    public static SurroundFragment newInsance() {
        return new SurroundFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater1, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters declared on the layout's root are not
        // applied; the fragment manager adds the returned view to the container.
        return inflater1.inflate(R.layout.sale_today_fragment1, null);
    }
}
