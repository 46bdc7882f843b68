/*
 * Sets up a back button and title, then pairs two evaluation fragments with two tab titles in one
 * pager. TabFragmentAdapter gets the fragment manager, the fragments and the titles. The tab strip
 * is then filled from that pager. The titles array and the fragment list are matched by index.
 */
package com.solderio.shop.activity.evaluation;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.solderio.shop.R;
import com.solderio.shop.adapter.TabFragmentAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.fragment.Evaluation.Evaluation2Fragment;
import com.solderio.shop.fragment.Evaluation.EvaluationFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的评价: the user's evaluations in two tabs, those with pictures and those without.
 */
public class EvaluationListActivity extends PubActivity {

    /**
     * Not assigned in this class; initView dereferences both, so they must be set before it runs.
     */
    TabLayout mTabLayout;
    ViewPager mViewPager;

    /**
     * Index 0 labels the first fragment added below and index 1 the second, so both lists must
     * keep the same order and length.
     */
    private final String[] titles = {"有图评价", "无图评价"};

    @Override
    public int getLayoutView() {
        return R.layout.activity_evaluation_list;
    }

    @Override
    public void initView() {
        setLeftBlack();
        setCenterTitle("我的评价");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new EvaluationFragment());
        fragments.add(new Evaluation2Fragment());
        mViewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles)));
        // The tab strip takes its tabs from the pager's adapter, so the adapter has to be set
        // first.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
