/*
 * Paged order list. onResume starts an XRecyclerView refresh that ends in onRefresh, which loads
 * page 1, and scrolling to the end calls onLoadMore, which advances pageIndex. loadOrderList
 * enqueues getCall() and passes the results to the adapter, replacing the rows on page 1 and
 * appending them otherwise. Subclasses override getCall and createAdapter to change the data
 * source and the row adapter while keeping this paging.
 */
package com.solderio.shop.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.adapter.BaseRecyclerViewAdapter;
import com.solderio.shop.adapter.order.OrderListAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.OrderStatusEnum;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import retrofit2.Call;

/**
 * 订单页面
 */
public class OrderListActivity extends PubActivity implements
        XRecyclerView.LoadingListener {

    @BindView(R.id.all_order_list)
    XRecyclerView mRecyclerView;

    @BindView(R.id.layoutEmpty)
    View mEmptyView;

    /**
     * Read by getCall when the request is built and by the callbacks when it returns; protected so
     * that subclass calls can use it.
     */
    protected Integer pageIndex = 1;
    private OrderStatusEnum orderStatus;
    private BaseRecyclerViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        initView();

    }

    public void initView() {
        setLeftBlack();
        findViewById();

        // Subclasses inherit this line, so they must also be started with an OrderStatusEnum under
        // "order_status".
        orderStatus = (OrderStatusEnum) getIntent().getExtras().getSerializable("order_status");
        setCenterTitle(orderStatus.getText());

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingListener(this);

        mAdapter = createAdapter();
        mRecyclerView.setAdapter(mAdapter);

    }

    protected BaseRecyclerViewAdapter createAdapter() {
        return new OrderListAdapter();
    }

    /**
     * Overloads findViewById with no arguments, only to hide the share icon; Activity's
     * findViewById(int) is unaffected.
     */
    private void findViewById() {
        ((ImageView) findViewById(R.id.share)).setVisibility(View.GONE);
    }


    public void loadOrderList() {
        // Captured at request time, so the failure handler can tell whether pageIndex has changed
        // since.
        final int requestedPage = pageIndex;
        getCall().enqueue(new ApiServiceCallback<List<?>>() {
            @Override
            public void onSuccessful(List<?> orderBeans) {
                // The page-1 check reads pageIndex at response time; page 1 replaces the rows,
                // while page 3 is appended.
                mAdapter.addData(orderBeans, pageIndex == 1);
                mRecyclerView.refreshComplete();
                // A null or empty page marks the list as having no more data, which stops further
                // load-more calls.
                mRecyclerView.setNoMore(orderBeans == null || orderBeans.size() == 0);
                mRecyclerView.setEmptyView(mEmptyView);
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                // A failed later page is requested again on the next load-more.
                if (requestedPage > 1 && pageIndex == requestedPage) {
                    // For example, a load-more moves the page from 2 to 3; if it fails, the page
                    // returns to 2, but if a refresh has reset it to 1 meanwhile, it stays 1.
                    pageIndex--;
                }
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                mRecyclerView.setEmptyView(mEmptyView);
            }
        });
    }

    protected Call getCall() {
        return ApiService.getInstance().getAllOrder(
                App.getInstance().getUserInfo().getUid(),
                orderStatus.getValue(), pageIndex, orderStatus.getType());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resets the page before onResume triggers its refresh.
        pageIndex = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新列表
        mRecyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadOrderList();
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request and is rolled back if the request fails.
        pageIndex++;
        loadOrderList();
    }
}
