/*
 * Builds one scrolling screen from sections stacked by a VirtualLayoutManager and a
 * DelegateAdapter: a carousel, a category channel section, a title row and a paged shop list.
 * initBase registers the first three adapters in that order and fires three independent requests.
 * Each callback fills its own adapter and refreshes the delegate, so sections can arrive in any
 * order. The shop list adapter is created on the first non-empty page and appended last.
 * Pull-to-refresh and load-more change the shared pageNum and re-run only the shop list request.
 */
package com.solderio.shop.activity.shop.nearshop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.solderio.shop.R;
import com.solderio.shop.adapter.NearShopsListAdapter;
import com.solderio.shop.adapter.ShopServiceChannelAdapter;
import com.solderio.shop.adapter.TitleAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.home.CarouselAdapter;
import com.solderio.shop.model.Autoviewpager;
import com.solderio.shop.model.CategoryItem;
import com.solderio.shop.model.nearshop.NearShop;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import retrofit2.Call;

public class NearShopListActivity extends PubActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.recycler_content)
    XRecyclerView mRecyclerView;

    /**
     * Sections appear in the order their adapters are added, so the shop list, added later,
     * follows the title row.
     */
    private DelegateAdapter delegateAdapter;
    private CarouselAdapter carouseAdapter;
    private ShopServiceChannelAdapter channelAdapter;
    private TitleAdapter titleAdapter;
    /**
     * Null until the first page with shops arrives. The callbacks use this null check to decide
     * whether to create and register it.
     */
    private NearShopsListAdapter nearShopsListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_service);
        ButterKnife.bind(this);
        initTitle();

        initBase();
    }

    private void initTitle() {
        View view = findViewById(R.id.btn_back);
        view.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });
        TextView titles = findViewById(R.id.tv_title);
        titles.setText("到店体验");
        titles.setVisibility(View.VISIBLE);
    }

    private void initBase() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        VirtualLayoutManager.enableDebugging(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // Routes pull-to-refresh and load-more to onRefresh and onLoadMore below.
        mRecyclerView.setLoadingListener(this);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.border));
        // Keeps up to 20 recycled views of view type 0 in the pool set on the RecyclerView.
        viewPool.setMaxRecycledViews(0, 20);


        carouseAdapter = new CarouselAdapter();
        channelAdapter = new ShopServiceChannelAdapter();
        titleAdapter = new TitleAdapter();

        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(carouseAdapter);
        delegateAdapter.addAdapter(channelAdapter);
        delegateAdapter.addAdapter(titleAdapter);

        // The delegate is attached before the requests start, so the callbacks'
        // notifyDataSetChanged calls reach a list that already holds the three fixed sections.
        mRecyclerView.setAdapter(delegateAdapter);
        initShopServiceCarousel();
        initShopServiceChannel();
        initNearShopsList();

    }

    void initShopServiceCarousel() {
        Call call = ApiService.getInstance().carousel();
        call.enqueue(new ApiServiceCallback<List<Autoviewpager>>() {
            @Override
            public void onSuccessful(List<Autoviewpager> result) {
                // A null or empty carousel list leaves that section untouched.
                if (result != null && result.size() > 0) {
                    carouseAdapter.addData(result);
                    delegateAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    void initShopServiceChannel() {

        Call call = ApiService.getInstance().getToShopCategory();
        call.enqueue(new ApiServiceCallback<List<CategoryItem>>() {
            @Override
            public void onSuccessful(List<CategoryItem> result) {
                // Unlike the carousel, an empty but non-null category list still goes to the
                // adapter and refreshes the delegate.
                if (result != null) {
                    channelAdapter.addData(result);
                    delegateAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Page requested next, with a fixed page size of 5. For example, after two load-mores it is 3,
     * which asks for the third page of 5 shops.
     */
    private int pageNum = 1;
    void initNearShopsList(){

        Call call = ApiService.getInstance().getToShopShopList(pageNum,5);
        call.enqueue(new ApiServiceCallback<List<NearShop>>() {
            @Override
            public void onSuccessful(List<NearShop> result) {
                hideProgress();
                // Both end calls run on every success, so the list stops whichever spinner,
                // refresh or load-more, started this request.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                if(result != null && result.size()!=0){
                    // On the first page with shops, the adapter is created, appended after the
                    // title row, and the whole delegate is refreshed so it lays out the new
                    // section. Later pages only add data to the existing adapter.
                    if(nearShopsListAdapter == null){
                        nearShopsListAdapter = new NearShopsListAdapter(result);
                        delegateAdapter.addAdapter(nearShopsListAdapter);
                        nearShopsListAdapter.addData(result);
                        delegateAdapter.notifyDataSetChanged();
                    }else{
                        nearShopsListAdapter.addData(result);
                    }
                }else if(nearShopsListAdapter == null){
                    delegateAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                if(nearShopsListAdapter==null){
                    delegateAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    @Override
    public void onRefresh() {
        // Refresh re-requests page 1 through the same path, so its result goes to addData like any
        // other page.
        pageNum=1;
        initNearShopsList();
    }

    @Override
    public void onLoadMore() {
        pageNum+=1;
        initNearShopsList();
    }
}
