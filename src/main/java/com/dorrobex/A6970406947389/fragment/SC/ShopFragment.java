/*
 * Shows a paged, pull-to-refresh list of favorited goods and opens a product page when a row is
 * tapped. One adapter is built over myList when the views are bound, so getData and deleteGoods
 * only change myList and then notify the adapter. Pull-down reloads page 1. Pull-up requests the
 * next page with isPullUp set so it is appended, and a failed pull-up rolls the page back.
 * deleteGoods removes rows locally and sends a delete request per product id.
 */
package com.dorrobex.A6970406947389.fragment.SC;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.ScActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.adapter.MyFavoriteGoodAdapter;
import com.solderio.shop.base.BaseFragment;
import com.dorrobex.A6970406947389.entity.MyWalletMyfavoriteGoodEntity;
import com.solderio.shop.entity.Favorite;
import com.solderio.shop.utils.JsonUtil;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopFragment extends BaseFragment implements
        PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    int bc = 1;
    /**
     * Page counted from 1; pull-down resets it, pull-up increments it, and a failed pull-up
     * decrements it again.
     */
    private int ORDER_PAGE = 1;
    private int oneIndex = 0;
    /**
     * Page size; a page that returns fewer than 15 items is taken as the end of the data.
     */
    private final int pageNum = 15;// 每次拉去数据条数
    /**
     * Updated only from a code 200 page, so a response with another code leaves the previous value
     * in place.
     */
    private boolean hasMore = true;
    /**
     * Public list shared with the adapter; rows live only here, so every change must be followed
     * by notifyDataSetChanged.
     */
    public List<Favorite> myList;
    private PullToRefreshListView lv_good;
    public MyFavoriteGoodAdapter adapter;
    /**
     * Set just before a pull-up request and cleared in both callbacks; it chooses append over
     * replace and guards the page rollback.
     */
    private boolean isPullUp = false;
    /**
     * rrl01 holds the list, and rrl02 replaces it when the response parses to null.
     */
    private LinearLayout rrl01;
    private LinearLayout rrl02;
    public String flag;

    public ShopFragment() {
        myList = new ArrayList<Favorite>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collection_item2, null);
        findViewByID(view);

        // Unlike Shop2Fragment, no progress dialog is shown while this first page loads.
        getData(getUrl(1));

        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public void findViewByID(View view) {
        rrl01 = (LinearLayout) view.findViewById(R.id.frag_shop_ff001);
        rrl02 = (LinearLayout) view.findViewById(R.id.frag_shop2_ff02);
        lv_good = (PullToRefreshListView) view.findViewById(R.id.all_order_list);
        lv_good.setOnRefreshListener(this);
        lv_good.setMode(PullToRefreshBase.Mode.BOTH);

        // The adapter exists before any data arrives, so deleteGoods and onHiddenChanged can use
        // it even if no page has loaded.
        adapter = new MyFavoriteGoodAdapter(myList, getActivity());
        lv_good.setAdapter(adapter);
        lv_good.setOnItemClickListener(this);

    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        //下拉刷新
        ORDER_PAGE = 1;
        getData(getUrl(ORDER_PAGE));

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A full last page of 15 requests the next page; a shorter one means the end was reached.
        // Before any page arrives the next page is requested too.
        if (hasMore) {
            ORDER_PAGE++;
            isPullUp = true;
            getData(getUrl(ORDER_PAGE));
        } else {
            Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            // Clears the refresh indicator through UIUtils.post instead of calling it directly.
            UIUtils.post(new Runnable() {

                @Override
                public void run() {
                    lv_good.onRefreshComplete();

                }
            });
        }

    }

    public void getData(String url) {
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10);
        http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String json = responseInfo.result;
                // An empty body leaves the list and the layouts as they were; only the refresh
                // indicator is reset.
                if (!TextUtils.isEmpty(json)) {
                    MyWalletMyfavoriteGoodEntity response = JsonUtil.getObject(json, MyWalletMyfavoriteGoodEntity.class);
                    if (response != null) {
                        rrl01.setVisibility(View.VISIBLE);
                        rrl02.setVisibility(View.GONE);
                        // Only code 200 changes the list. Other codes still show the list layout but
                        // keep the old items.
                        if (response.code == 200) {
                            // A first load or pull-down replaces the rows; a pull-up appends them
                            // with no check for items already listed.
                            if (!isPullUp) {
                                myList.clear();
                            }
                            // Example: a page of 15 rows sets hasMore, so the next pull-up asks
                            // for ORDER_PAGE + 1; a page of 9 stops paging until a later full
                            // page.
                            hasMore = response.getData().size() >= pageNum;
                            myList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        rrl02.setVisibility(View.VISIBLE);
                        rrl01.setVisibility(View.GONE);
                    }
                }
                lv_good.onRefreshComplete();
                isPullUp = false;
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                // Restores the page the failed pull-up had advanced, so a failed page 4 leaves
                // ORDER_PAGE at 3 and the next pull-up retries page 4.
                if (isPullUp) {
                    ORDER_PAGE--;
                }
                isPullUp = false;
                showToast(msg);
                lv_good.onRefreshComplete();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions are shifted by one against myList, so tapping position 2 reads myList.get(1);
        // Y and N both open ShopxqActivity with that row's product_id, and any other is_flag value
        // does nothing.
        if (myList.get(position - 1).is_flag.equals("Y")) {
            String hour_goods = myList.get(position - 1).product_id;
            Intent intent = new Intent(getActivity(), ShopxqActivity.class);
            intent.putExtra("product_id", hour_goods);
            startActivity(intent);
        } else if (myList.get(position - 1).is_flag.equals("N")) {
            String product_id = myList.get(position - 1).product_id;
            Intent intent = new Intent(getActivity(), ShopxqActivity.class);
            intent.putExtra("product_id", product_id);
            startActivity(intent);
        }
    }

    /**
     * Same endpoint as Shop2Fragment but with flag=0, for the user stored in PrefsConfig.u_id.
     */
    public String getUrl(int pagNum) {
        StringBuilder sb = new StringBuilder();
        sb.append(new URL().URL_HYSC).append("uid=")
                .append(PrefsConfig.u_id).append("&").append("flag=")
                .append("0").append("&").append("page=")
                .append(pagNum + "");
        return sb.toString();
    }

    /**
     * 点击删除按钮后删除选择的商品
     */
    public void deleteGoods(List<String> goodsId) {
        // Unlike deleteShops, no progress indicator is shown for these requests.
        int len_j = goodsId.size();
        for (int j = 0; j < len_j; j++) {
            flag = goodsId.get(j);
            int len_i = myList.size();
            // Only the first row with a matching product id is removed; keeping len_i fixed works
            // because the loop stops right after the removal.
            for (int i = 0; i < len_i; i++) {
                if (flag.equals(myList.get(i).getProduct_id())) {
                    myList.remove(i);
                    break;
                }
            }

            // Each selected id gets its own delete request; the local list has already changed, so
            // a failed request only produces a toast.
            httpGetData(generateDeleteUrl(goodsId.get(j)), new BaseFragment.HttpGetResponse() {

                @Override
                public void succeedGet(ResponseInfo<String> responseInfo) {
                    String json = responseInfo.result;
                    try {
                        JSONObject js = new JSONObject(json);
                        js.getString("msg");
                        js.getInt("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void errorGet(String error) {
                    showToast(error);
                }
            });
        }
        // A single notify after all removals redraws the list once.
        adapter.notifyDataSetChanged();
    }

    /**
     * collectid carries the product id, and flag=0 matches the goods list queried in getUrl.
     */
    public String generateDeleteUrl(String goodsId) {
        StringBuilder sb = new StringBuilder();
        sb.append(URL.getUrlDelateMyFavorite());
        sb.append("uid=").append(PrefsConfig.u_id).append("&").append("collectid=")
                .append(goodsId + "").append("&").append("flag=").append("0");
        return sb.toString();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Applies ScActivity.isShowDelete to the adapter on every show or hide, so the delete
        // controls follow the activity's mode.
        if (adapter != null && ScActivity.isShowDelete) {
            adapter.setIsShow(true);
        } else if (adapter != null) {
            adapter.setIsShow(false);
        }
        super.onHiddenChanged(hidden);
    }

}
