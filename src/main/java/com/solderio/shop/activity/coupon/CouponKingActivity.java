/*
 * Builds a tabbed screen whose tabs come from the server. One request returns a list of navbar
 * entries, and each entry yields a tab title and a CouponKingFragment built from its id. Titles
 * and fragments are filled in the same loop, so their indexes line up, and both lists go together
 * to a TabFragmentAdapter set on the pager. A progress dialog covers the request and is hidden on
 * success or failure.
 */
package com.solderio.shop.activity.coupon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solderio.shop.R;
import com.solderio.shop.adapter.TabFragmentAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.entity.NavbarEntity;
import com.solderio.shop.fragment.coupon.CouponKingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 领券王
 */
public class CouponKingActivity extends PubActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conpon_king);
        // Binding has to come before any use of the @BindView fields below, since until then they
        // are null.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon behaves like the system back button.
                onBackPressed();
            }
        });

        // The tab bar is linked to the pager here, before any adapter exists; the adapter is
        // attached later in initFragment once the titles arrive.
        tabLayout.setupWithViewPager(viewPager);
        initData();

    }

    private void initData(){
        showProgress();
        ApiService.getInstance().getTakerCostTitle()
                .enqueue(new ApiServiceCallback<List<NavbarEntity>>() {
                    @Override
                    public void onSuccessful(List<NavbarEntity> navbarEntityList) {
                        // A null list builds no tabs and no pager adapter; the progress dialog is
                        // still hidden below.
                        if (navbarEntityList != null) {
                            List<String> titles = new ArrayList<>(navbarEntityList.size());
                            List<Fragment> fragments = new ArrayList<>(navbarEntityList.size());
                            for (NavbarEntity entity : navbarEntityList) {
                                String name = entity.getTypename();
                                titles.add(name);
                                // Besides going into the titles list for the adapter, each name is
                                // also added directly to the tab bar as a tab.
                                tabLayout.addTab(tabLayout.newTab().setText(name));
                                // Each fragment is built from just the entry's id.
                                fragments.add(CouponKingFragment.newInstance(entity.getId()));
                            }
                            initFragment(fragments, titles);
                        }
                        hideProgress();
                    }

                    @Override
                    protected void onFailed(String msg) {
                        hideProgress();
                    }
                });
    }

    private void initFragment(List<Fragment> fragments, List<String> titles) {
        // titles[i] labels fragments[i], because both lists were filled in the same loop order.
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments
                , titles);
        viewPager.setAdapter(adapter);

    }
}
