/*
 * Shows the user's shake award records in a pull-to-refresh list that pages through the server's
 * results. Pulling down resets the page to 1 and clears the shared list before fetching, while
 * pulling up advances the page and appends. Every fetch goes through initHttp, whose success
 * callback adds the returned items to lit_coupon, notifies the adapter and ends the refresh
 * spinner. The progress dialog is shown before each request and hidden in both callbacks.
 */
package com.solderio.shop.activity.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.adapter.MyCouponAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.CouponCollection;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券中奖记录
 */
public class CouponCollectionActivity extends PubActivity implements PullToRefreshBase.OnRefreshListener2 {

    PullToRefreshListView mPullRefreshListView;
    MyCouponAdapter myCouponAdapter;
    /**
     * Backing list handed to the adapter by reference, so it is changed in place and never
     * replaced.
     */
    List<CouponCollection> lit_coupon = new ArrayList<>();
    /**
     * 1-based page number sent as a string; the refresh callbacks change it before each fetch.
     */
    int  page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_collection_activity);

        RelativeLayout btn_back = (RelativeLayout) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("中奖记录");
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // BOTH enables pull-down and pull-up, so both refresh callbacks below can fire.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(this);

        myCouponAdapter = new MyCouponAdapter(lit_coupon,this);
        mPullRefreshListView.setAdapter(myCouponAdapter);
        showProgress();
        initHttp();
    }

    private void initHttp() {
        String uid = App.getInstance().getUserInfo().getUid();
        ApiService.getInstance().getShakeAwardList(uid,page+"")
                .enqueue(new ApiServiceCallback<List<CouponCollection>>() {
                    @Override
                    public void onSuccessful(List<CouponCollection> couponCollectionList) {

                        hideProgress();
                        // A null list hides the progress dialog but leaves the rows unchanged.
                        if (couponCollectionList != null) {
                            List<CouponCollection> couponCollections = couponCollectionList;
                            lit_coupon.addAll(couponCollections);
                            myCouponAdapter.notifyDataSetChanged();
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                        // The server's msg is swapped for a fixed no-more-records text before it
                        // reaches the base handler, so every failure reads that way.
                        super.onFailed("没有个更多记录了");
                        hideProgress();
                        mPullRefreshListView.onRefreshComplete();
                    }
                });



    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Do work to refresh the list here.
        page=1;
        // Clearing and notifying before the request makes the old rows disappear at once instead
        // of mixing with the fresh page 1.
        lit_coupon.clear();
        myCouponAdapter.notifyDataSetChanged();
        showProgress();
        initHttp();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Do work to refresh the list here.
        page++;
        showProgress();
        initHttp();
    }


}
