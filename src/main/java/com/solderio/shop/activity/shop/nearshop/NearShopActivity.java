/*
 * Shows a paged list of shops near the user's location in an XRecyclerView backed by
 * ShopsNearAdapter. onCreate binds the views and routes the list's pull-to-refresh and load-more
 * callbacks to this activity. It then sets the title and fetches the first page. onRefresh and
 * onLoadMore only change the shared pageIndex and call initData. initData requests that page for
 * the user's city and uid and hands the result to the adapter.
 */
package com.solderio.shop.activity.shop.nearshop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.adapter.BaseRecyclerViewAdapter;
import com.solderio.shop.adapter.ShopsNearAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import retrofit2.Call;

public class NearShopActivity extends PubActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.shenbian_list)
    XRecyclerView recyclerView;
    private BaseRecyclerViewAdapter recyclerViewAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_of_near_my_home);
        ButterKnife.bind(this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(this);

        recyclerViewAdapter = new ShopsNearAdapter();
        recyclerView.setAdapter(recyclerViewAdapter);

        initTitle();
        initData();
    }

    /**
     * Page number sent with the next request. It starts at 1, onRefresh resets it, onLoadMore
     * advances it, and a failed later page steps it back.
     */
    int pageIndex = 1;
    private void initData() {
        showProgress();
        final String uid = App.getInstance().getUserInfo().getUid();
        // Keeps the page this call asked for, so the failure callback can tell whether pageIndex
        // has moved on since the request was sent.
        final int requestedPage = pageIndex;
        String cityname = App.getInstance().getUserInfo().getLocation().getCityName();
        Call call = ApiService.getInstance().getNearShops(cityname,uid,pageIndex,"","");
        call.enqueue(new ApiServiceCallback<List<?>>() {

            @Override
            public void onSuccessful(List<?> nearShop) {
                hideProgress();
                // The second argument is true only while pageIndex is 1, which tells the adapter
                // whether this result is the first page.
                recyclerViewAdapter.addData(nearShop, pageIndex==1);
                recyclerView.refreshComplete();
                // A null or empty page marks the list as having no more data. For example, if page
                // 3 returns 0 shops, further load-more stops.
                recyclerView.setNoMore(nearShop == null || nearShop.size() == 0);
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                hideProgress();
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                // Steps back only when a later page failed and no refresh or further load has
                // changed pageIndex since. For example, if a load-more for page 3 fails, pageIndex
                // returns to 2, so the next load-more asks for page 3 again.
                if (requestedPage > 1 && pageIndex == requestedPage) {
                    pageIndex--;
                }
            }
        });
    }

    private void initTitle() {
        View view = findViewById(R.id.btn_back);
        view.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });
        TextView titles = findViewById(R.id.tv_title);
        titles.setText("我家附近");
        titles.setVisibility(View.VISIBLE);
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        initData();
    }
}
