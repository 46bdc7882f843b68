/*
 * Shows a pull-to-refresh list that is set to load only when pulled from its end. Tapping the back
 * row sends the user to ShopDetailInfoActivity. Views are bound in onCreate before initView sets
 * the list mode.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solderio.shop.R;
import com.solderio.shop.activity.shop.ShopDetailInfoActivity;
import com.solderio.shop.base.PubActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ShopBranchOfOtherActivity extends PubActivity {
    
    @BindView(R.id.prl_other_shops)
    PullToRefreshListView prlOtherShops;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_shops);
        // Binding has to come before initView, because prlOtherShops stays null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        initRealData();
        initView();
    }
    
    private void initRealData() {
        Intent intent = getIntent();
    }
    
    public void initView() {
        // PULL_FROM_END allows only the pull at the bottom of the list; pulling down at the top
        // does nothing.
        prlOtherShops.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @OnClick(R.id.rl_goback)
    public void onClick() {
        goBackActivity();
    }
    
    /**
     * A new ShopDetailInfoActivity is started rather than returning to an existing one. This
     * screen then finishes so it leaves the back stack.
     */
    private void goBackActivity() {
        Intent intent = new Intent(this, ShopDetailInfoActivity.class);
        startActivity(intent);
        finish();
    }
}
