/*
 * Shows a two-column staggered grid of products with pull-to-refresh, load-more paging and a sort
 * bar. Each page is fetched through a Retrofit call that the host builds. The host passes an
 * OnLoadProductListener and a first call to newInstance, and initView sends that call. Each sort
 * change, refresh or load-more request then asks the listener for a new call for the current sort
 * and 1-based page index before sending it. ServiceCallback replaces the list for page 1 or
 * appends later pages, and re-enables whichever gesture was blocked while the request ran.
 */
package com.solderio.shop.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solderio.shop.R;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.adapter.ProductListAdapter;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.model.JsonResult;
import com.solderio.shop.model.Product;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import retrofit2.Call;

public class ProductListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Sort order handed to the host's listener; the price button alternates between PRICE_HIGH and
     * PRICE_LOW.
     */
    public enum SortRule {
        DEFAULT,
        PRICE_LOW,
        PRICE_HIGH,
        SALES
    }

    @BindViews({R.id.tv_sort_default, R.id.tv_sort_price, R.id.tv_sort_sales})
    List<TextView> mSortButtons;
    @BindView(R.id.iv_sort_price)
    ImageView mIvSortPrice;
    private OnLoadProductListener mOnLoadProductListener;
    private boolean mIsShowFilterButton = false;
    private boolean mIsShowSortBart = true;
    private ProductListAdapter mAdapter;
    @BindView(R.id.rv_product_list)
    RecyclerView mProductListView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 1-based page of the latest request; ServiceCallback reads it when the response arrives to
     * choose between replacing and appending.
     */
    private int mPageIndex = 1;
    /**
     * Starts true, so the first tap on the price layout gives PRICE_HIGH.
     */
    private boolean mIsSortLowPrice = true;
    private SortRule mSort = SortRule.DEFAULT;

    /**
     * A Retrofit Call can be executed only once, so after each send this holds a clone ready for
     * the next one.
     */
    private Call<JsonResult<List<Product>>> mApiCall;
    private ServiceCallback mApiServiceCallback = new ServiceCallback();

    /**
     * The values go straight into fields rather than an arguments Bundle, so a fragment rebuilt by
     * the system through the no-argument constructor has no listener and no call.
     */
    public static ProductListFragment newInstance(OnLoadProductListener onLoadData
            , Call<JsonResult<List<Product>>> apiCall
            , boolean isShowSortBart
            , boolean isShowFilter) {
        ProductListFragment fragment = new ProductListFragment();
        fragment.mIsShowFilterButton = isShowFilter;
        fragment.mIsShowSortBart = isShowSortBart;
        fragment.mOnLoadProductListener = onLoadData;
        fragment.mApiCall = apiCall;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_product_list, null);
        ButterKnife.bind(this, inflate);
        initView(inflate);
        return inflate;
    }

    private void initView(View view) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47,223,189));
        mAdapter = new ProductListAdapter();
        // Load more is tied to this RecyclerView, which triggers onLoadMoreRequested as the list
        // reaches its end.
        mAdapter.setOnLoadMoreListener(this, mProductListView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mProductListView.setAdapter(mAdapter);
        mProductListView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mProductListView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The clicked row must be a Product; its id is sent as productId.
                Product product = (Product) baseQuickAdapter.getItem(i);
                Intent intent=new Intent(view.getContext(), NewShopxqActivity.class);
                intent.putExtra("productId",product.getProduct_id());
                view.getContext().startActivity(intent);
            }
        });
        View btnFilter = view.findViewById(R.id.tv_sort_filter);
        btnFilter.setVisibility(mIsShowFilterButton ? View.VISIBLE : View.GONE);

        View layoutSortBar = view.findViewById(R.id.layout_product_sort_bar);
        layoutSortBar.setVisibility(!mIsShowSortBart ? View.GONE : View.VISIBLE);

        // When the view is rebuilt after later pages were loaded, mApiCall holds a clone of the
        // last page's request, so the index is reset and page 1 is requested again before loading.
        if (mPageIndex != 1) {
            mPageIndex = 1;
            askPage();
        }
        loadData();
    }

    @OnClick({R.id.tv_sort_default,R.id.layout_sort_price, R.id.tv_sort_sales})
    void sort(View view) {
        int selectedButtonId = 0;
        SortRule sort = SortRule.DEFAULT;
        switch (view.getId()) {
            case R.id.tv_sort_default:
                selectedButtonId = R.id.tv_sort_default;
                sort = SortRule.DEFAULT;
                break;
            case R.id.tv_sort_sales:
                selectedButtonId = R.id.tv_sort_sales;
                sort = SortRule.SALES;
                break;
            case R.id.layout_sort_price:
                // highlight the price label inside the clicked layout
                selectedButtonId = R.id.tv_sort_price;
                // Each tap flips the direction: the first gives PRICE_HIGH with the down arrow,
                // the second PRICE_LOW with the up arrow, the third PRICE_HIGH again.
                if (mIsSortLowPrice) {
                    mIsSortLowPrice = false;
                    sort = SortRule.PRICE_HIGH;
                    mIvSortPrice.setBackgroundResource(R.mipmap.polygondown);
                } else {
                    mIsSortLowPrice = true;
                    sort = SortRule.PRICE_LOW;
                    mIvSortPrice.setBackgroundResource(R.mipmap.polygonup);
                }
                break;
            // Any other id returns early, leaving the highlight, sort and list unchanged.
            default:
                return;
        }
        highlightSelectedSortButton(selectedButtonId);
        notifySortChanged(sort);
    }
    private void highlightSelectedSortButton(int selectedButtonId) {
        for (TextView button : mSortButtons) {
            final int color;
            if (button.getId() == selectedButtonId) {
                color = R.color.blue;
            } else {
                color = R.color.msd_black;
            }
            button.setTextColor(
                    getResources().getColor(color));
        }
    }

    private void notifySortChanged(SortRule sort) {
        // Without a listener no new call can be built, so a sort tap changes only the highlight
        // and the list keeps its data.
        if (mOnLoadProductListener != null) {
            mPageIndex = 1;
            mSort = sort;
            mApiCall = mOnLoadProductListener.onLoadProduct(sort, mPageIndex);
            // Sends page 1 under the new sort; the response replaces the list because mPageIndex
            // is 1.
            loadData();
        }
    }

    private void loadData() {
        if (mApiCall != null) {
            mApiCall.enqueue(mApiServiceCallback);
            // If nothing new is requested, the next loadData sends the same request again through
            // this clone.
            mApiCall=mApiCall.clone();
        }
    }

    @Override
    public void onRefresh() {
        //刷新的时候禁止加载更多
        mAdapter.setEnableLoadMore(false);
        mPageIndex = 1;
        askPage();
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多的时候禁止下拉刷新
        mSwipeRefreshLayout.setEnabled(false);
        // Example: after page 1 the index becomes 2 and the host's call for page 2 is sent; if it
        // fails, onFailed brings the index back to 1.
        mPageIndex++;
        askPage();
        loadData();
    }

    /** The call of the current sort and page, from the host where it gives one. */
    private void askPage() {
        if (mOnLoadProductListener != null) {
            mApiCall = mOnLoadProductListener.onLoadProduct(mSort, mPageIndex);
        }
    }

    class ServiceCallback extends ApiServiceCallback<List<Product>> {

        @Override
        public void onSuccessful(List<Product> result) {
            if (mAdapter != null) {
                // The page index is read when the response arrives. Page 1 replaces the data even
                // when result is null, while later pages append only a non-null list.
                if (mPageIndex == 1) {
                    mAdapter.setNewData(result);
                } else if (result != null) {
                    mAdapter.addData(result);
                }
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                mAdapter.setEnableLoadMore(true);
                // An empty or null page ends load more and sets the empty layout, which the
                // adapter shows only when it holds no rows.
                if (result == null || result.size() == 0) {
                    mAdapter.loadMoreEnd();
                    mAdapter.setEmptyView(R.layout.empty_product_view);
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        }

        @Override
        protected void onFailed(String msg) {
            super.onFailed(msg);
            // A retry asks again for the page that failed.
            if (mPageIndex > 1) {
                mPageIndex--;
            }
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
            mAdapter.setEnableLoadMore(true);
            mAdapter.loadMoreFail();
            mAdapter.setEmptyView(R.layout.activity_net_error);
        }
    }

    /**
     * Implemented by the host: returns the call for the given sort and 1-based page, or null, in
     * which case loadData sends nothing.
     */
    public interface OnLoadProductListener {
        Call<JsonResult<List<Product>>> onLoadProduct(SortRule sort, int pageIndex);
    }
}
