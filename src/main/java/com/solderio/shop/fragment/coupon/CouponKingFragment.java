/*
 * Lists claimable coupons for one type id in a RecyclerView with swipe-to-refresh and load-more
 * paging, and lets a logged-in user claim a tapped coupon and go where it can be used. newInstance
 * stores typeId in the arguments, onAttach and onCreate read it, and initData fetches page
 * pageIndex only when typeId is non-zero. onStart and onRefresh reset pageIndex to 1, while
 * onLoadMoreRequested raises it before calling initData. The callback replaces the rows for page
 * 1, appends later pages and rolls pageIndex back on failure. A tap claims the coupon through
 * getDataquan, and a "1" reply opens the dialog in go, which routes by the coupon's state.
 */
package com.solderio.shop.fragment.coupon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.coupon.CouponToGoodsLsitActivity;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.activity.shop.BrandShopDetailActivity;
import com.solderio.shop.activity.shop.ShopstoreActivity3;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.adapter.TakerCostAdapter;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.entity.ZhuantiQuan;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CouponKingFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener{
    /**
     * Argument key for typeId; newInstance writes it and onAttach and onCreate read it.
     */
    private static final String ARG_PARAM1 = "typeId";

    /**
     * Zero when no argument was set, since getInt defaults to 0, and zero makes initData send no
     * request.
     */
    private int typeId;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.all_order_list)
    RecyclerView mRecyclerView;
    /**
     * Shared by the dialog branches in go; each branch assigns it before use.
     */
    Intent intent;
    private TakerCostAdapter adapter;

    /**
     * Passed to TakerCostAdapter at construction as its initial data.
     */
    public List<ZhuantiQuan> couponList = new ArrayList<ZhuantiQuan>();
    private int pos = 0;
    /**
     * One-based page for getTakerCost. onStart and onRefresh reset it to 1, onLoadMoreRequested
     * raises it, and a failed load-more lowers it again.
     */
    private int pageIndex = 1;



    /**
     * This factory delivers typeId through the arguments bundle, which the framework keeps when it
     * recreates the fragment.
     */
    public static CouponKingFragment newInstance(int typeId) {
        CouponKingFragment fragment = new CouponKingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, typeId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            typeId = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            typeId = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.coupon_king_fragment, null);
        ButterKnife.bind(this,contextView);
        initView();
        return contextView;
    }
    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TakerCostAdapter( getContext(), couponList);
        // Registers this fragment as the load-more listener; the adapter calls onLoadMoreRequested
        // when the list scrolls near its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                pos = i;
                // Claiming requires login; a guest is sent to LoginActivity instead.
                if (App.getInstance().isLogined()){

                    getDataquan(adapter.getItem(i));

                }else {
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to this fragment reloads the list from the first
        // page.
        pageIndex = 1;
        initData();
    }

    public void initData() {
        // A typeId of 0 sends no request and sets no loading view.
        if (typeId != 0) {
            // For the first page an empty list is added and the loading layout is set as the empty
            // view, so a spinner shows until the reply arrives.
            if (pageIndex == 1){
                adapter.addData(new ArrayList<ZhuantiQuan>());
                adapter.setEmptyView(R.layout.loading_view);
            }
            ApiService.getInstance().getTakerCost(typeId,pageIndex).enqueue(new ApiServiceCallback<List<ZhuantiQuan>>() {
                @Override
                public void onSuccessful(List<ZhuantiQuan> navbarEntityList) {
                    // Page 1 replaces all rows through setNewData and stops the swipe spinner.
                    // Load-more is re-enabled here because onRefresh turned it off.
                    if (pageIndex == 1) {
                        // 第一次请求返回数据
                        adapter.setNewData(navbarEntityList);
                        mSwipeRefreshLayout.setRefreshing(false);
                        adapter.setEnableLoadMore(true);
                    } else if (navbarEntityList == null || navbarEntityList.size() == 0) {
                        // 请求更多无数据
                        adapter.loadMoreEnd();
                        // Swipe refresh is turned off in onLoadMoreRequested and turned back on
                        // when the load-more reply arrives or in onFailed, so the two loads never
                        // run at once.
                        mSwipeRefreshLayout.setEnabled(true);

                    } else {
                        // 请求更多有数据
                        adapter.addData(navbarEntityList);
                        adapter.loadMoreComplete();
                        mSwipeRefreshLayout.setEnabled(true);
                    }
                    // Any empty reply, on the first page or a later one, sets the empty-order
                    // layout as the empty view, which the adapter shows only while it has no rows.
                    if (navbarEntityList == null || navbarEntityList.size() == 0){
                        adapter.setEmptyView(R.layout.empty_order_view);
                    }
                    hideProgress();
                }

                @Override
                protected void onFailed(String msg) {
                    super.onFailed(msg);
                    // On failure both the swipe spinner and load-more are released, the
                    // network-error layout becomes the empty view and the load-more footer is
                    // marked failed.
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setEnabled(true);
                    // A failed load-more undoes pageIndex++, so the next load-more retries the
                    // page that failed.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    adapter.setEnableLoadMore(true);
                    adapter.setEmptyView(R.layout.activity_net_error);
                    adapter.loadMoreFail();
                    hideProgress();
                }
            });
        }
    }

    /**
     * 领券
     * @param zq
     */
    public void getDataquan(final ZhuantiQuan zq){
        // Claims the coupon for its shop. Only a reply equal to "1", ignoring case, opens the
        // follow-up dialog; any other reply does nothing here.
        ApiService.getInstance().sendShopCoupon(zq.getShop_id(), zq.getCoupon_id()).enqueue(new ApiServiceCallback<String>() {
            @Override
            public void onSuccessful(String result) {
                if ("1".equalsIgnoreCase(result)){
                    go(zq);
                }
            }
        });
    }
    /**
     *
     * 跳转到参与此活动的商品或店铺列表
     * */
    public void go(final ZhuantiQuan zq) {

        // "取消" only dismisses the dialog; "去使用" routes by the coupon's numeric state and then
        // dismisses it.
        new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("可以在“我”页面“优惠券”中查看").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setPositiveButton("去使用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // state, store and product_mark are parsed with Integer.parseInt, so a non-numeric
                // value throws NumberFormatException inside the click handler.
                int num = Integer.parseInt(zq.getState());
                switch (num) {

                    case 4:
                        // State 4 opens BrandShopDetailActivity when store is 3 and
                        // ShopstoreActivity3 otherwise, passing shop_id and shop_zid. An empty
                        // shop_zid starts nothing.
                        if (Integer.parseInt(zq.getStore()) == 3) {

                            intent = new Intent(getActivity(), BrandShopDetailActivity.class);

                            if (!zq.getShop_zid().equals("")) {
                                intent.putExtra("shop_id", zq.getShop_id());
                                intent.putExtra("shop_zid", zq.getShop_zid());
                                startActivity(intent);
                            }
                        } else {
                            intent = new Intent(getActivity(), ShopstoreActivity3.class);
                            if (!zq.getShop_zid().equals("")) {
                                intent.putExtra("shop_id", zq.getShop_id());
                                intent.putExtra("shop_zid", zq.getShop_zid());
                                startActivity(intent);

                            }
                        }
                        break;
                    case 8:
                        if (Integer.parseInt(zq.getProduct_mark()) == 1) {

                            // A single product (product_mark 1) opens NewShopxqActivity when
                            // is_app is "N" and ShopxqActivity otherwise, both with the
                            // "productId" extra.
                            if (zq.getIs_app().equals("N")) {
                                intent = new Intent(getActivity(), NewShopxqActivity.class);
                                intent.putExtra("productId", zq.getProduct_id());
                                startActivity(intent);
                            } else {
                                intent = new Intent(getActivity(), ShopxqActivity.class);
                                intent.putExtra("productId", zq.getProduct_id());
                                startActivity(intent);
                            }


                        } else {
                            // Any other product_mark lists the goods for the coupon id.
                            intent = new Intent(getActivity(), CouponToGoodsLsitActivity.class);
                            intent.putExtra("Coupon_id", zq.getCoupon_id());
                            startActivity(intent);
                            Log.e("zzzzz", "跳转到商品列表");

                        }
                        break;
                    case 6:
                        intent = new Intent(getActivity(), CouponToGoodsLsitActivity.class);
                        intent.putExtra("Coupon_id", zq.getCoupon_id());
                        startActivity(intent);

                        break;
                    default:
                        // Any state other than 4, 8 or 6 closes the host activity.
                        getActivity().finish();
                        break;
                }
                dialogInterface.dismiss();

            }
        }).show();


    }

    @Override
    public void onRefresh() {
               // Load-more is turned off while a pull refresh runs; the page-1 reply or onFailed
               // turns it back on.
               adapter.setEnableLoadMore(false);
        pageIndex = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // With pages 1 and 2 loaded this requests page 3. If that request fails, pageIndex returns
        // to 2 and the next scroll requests page 3 again.
        mSwipeRefreshLayout.setEnabled(false);
                pageIndex++;
        initData();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility change only logs when the list is empty; no load is started here.
        if(isVisibleToUser)
        {
            if (couponList.size() == 0){
                Log.e("test", "test");
            }
        }
    }
}
